/*
 * Models a Long progression running from first towards an inclusive end in steps of step. The
 * constructor moves last to the final value the step actually reaches, and iteration is handed to
 * LongProgressionIterator.
 */
package app.ranges

import app.util.MathUtils

public open class LongProgression
internal constructor(start:Long,endInclusive:Long,val step:Long):Iterable<Long>{
    init
    {
        if(step==0L)
            throw IllegalArgumentException("Step must be non-zero.")
        // The Long.MIN_VALUE check lets the negative-step branch below negate step without
        // overflow.
        if(step == Long.MIN_VALUE)throw IllegalArgumentException("Step must be greater than Long.MIN_VALUE to avoid overflow on negation.")
    }
    val first:Long=start
    val last:Long

    init {
        // Move the end back to the last value the step actually reaches.
        var end = endInclusive
        if(step>0L){
            // If start is not below end, end is kept as given, so a single-value or empty
            // progression keeps its original endInclusive.
            if(start<end){
                // If mod gives the ordinary remainder, then start 1, end 11 and step 4 give mod(3
                // - 1, 4) = 2, so last becomes 9 and the values are 1, 5, 9.
                end -= MathUtils.mod(MathUtils.mod(end,step)-MathUtils.mod(start,step),step)
            }
        } else {
            if(step>=0L) throw IllegalArgumentException("Step is zero.")
            if(start>end){
                val negatedStep = -step
                end += MathUtils.mod(MathUtils.mod(start,negatedStep)-MathUtils.mod(end,negatedStep),negatedStep)
            }
        }
        last = end
    }

    override fun iterator():Iterator<Long>
    {
        return LongProgressionIterator(first,last,step)
    }


}
