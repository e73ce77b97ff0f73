/*
 * Collects standalone helpers: exception suppression, choosing a random source, null checks for
 * map entries, coroutine start-up and interception, a text-range chooser, lenient string
 * formatting and set hashing. findBreak accumulates a running cost per character for six ranges
 * and passes those costs to measureLines. measureLines rounds each cost up and marks which ranges
 * tie for the minimum, and findBreak reads those ties to pick a range. createCoroutine returns a
 * small state machine whose label must advance 0 to 1 to 2, one step per resume. intercepted
 * caches its result on the continuation itself.
 */
package app.support

import app.functions.Function2
import coroutine.d_2
import coroutine.e_2
import coroutine.g_2
import f.q_2
import fb.a_2
import fb.c_2
import gb.b_2
import transport.i2_2
import transport.j1_2
import java.util.logging.Level
import java.util.logging.Logger
import kotlin.math.ceil
import kotlin.math.hypot

object CoreUtils {
    fun Throwable.addSuppressed(exception: Throwable) {
        // Suppressing an exception into itself is skipped; any other pair is handed to b_2.a.a.
        if (this !== exception) b_2.a.a(this, exception)
    }

    fun newRandom(): j1_2 {
        // The implementation is chosen solely by whether the static i2_2.e is null.
        return when (i2_2.e) {
            null -> i2_2()
            else -> q_2(19)
        }
    }

    fun checkEntryNotNull(key: Any?, value: Any?) {
        // The key is checked first, so an entry with both sides null is reported as a null key.
        if (key == null) {
            throw NullPointerException("null key in entry: null=$value")
        } else if (value == null) {
            throw NullPointerException("null value in entry: $key=null")
        }
    }

    /** Creates a continuation that runs [block] on [receiver] and resumes [completion]. */
    fun <R, T> createCoroutine(
        block: Function2<R, d_2<T>, Any?>,
        receiver: R,
        completion: d_2<T>
    ): d_2<bb.h_2> =
        if (block is a_2) {
            // Blocks of type a_2 build their own continuation through d; every other block gets
            // one of the two state machines below.
            block.d(receiver, completion)
        } else {
            val context = completion.c()
            // The choice of base class depends only on whether the completion's context is g_2.a;
            // the other branch passes the context to c_2.
            if (context === g_2.a) {
                object : fb.h_2(completion as d_2<Any?>) {
                    private var label = 0

                    /**
                     * First resume (label 0) runs the block with this object as its continuation
                     * and returns whatever the block returns. A second resume (label 1) rethrows a
                     * failure or passes the result through. Any further resume throws.
                     */
                    override fun l(result: Any?): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                throwOnFailure(result)
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                throwOnFailure(result)
                                result
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
            } else {
                object : c_2(completion as d_2<Any?>, context) {
                    private var label = 0

                    /**
                     * Same two-step machine as the branch above, built on c_2 so it carries the
                     * completion's context.
                     */
                    override fun l(result: Any?): Any? =
                        when (label) {
                            0 -> {
                                label = 1
                                throwOnFailure(result)
                                block.invoke(receiver, this)
                            }
                            1 -> {
                                label = 2
                                throwOnFailure(result)
                                result
                            }
                            else -> throw IllegalStateException("This coroutine had already completed")
                        }
                }
            }
        }

    /**
     * Returns the intercepted form of this continuation; for a continuation implementation
     * the result is computed once and cached on it.
     */
    fun <T> d_2<T>.intercepted(): d_2<T> {
        // Anything that is not a c_2 is returned as it is.
        val impl = this as? c_2 ?: return this
        var result = impl.c
        // Only the first call asks the interceptor; the result is stored in impl.c and reused by
        // later calls. With no interceptor in the context, impl itself is cached.
        if (result == null) {
            // The non-null assertion throws if the continuation has no context.
            val context = impl.b!!
            val interceptor = context.get(e_2.a_2.a)
            result = if (interceptor == null) impl else interceptor.G(impl)
            impl.c = result
        }
        return result as d_2<T>
    }

    /**
     * Wraps the exception in the failure holder that throwOnFailure recognises.
     */
    inline fun failure(exception: Throwable): Any =
        bb.f_2.a_2(exception)

    /** Rethrows the exception held by a failure result; does nothing otherwise. */
    fun throwOnFailure(value: Any?) {
        if (value is bb.f_2.a_2) throw value.a
    }

    /**
     * Euclidean distance: from (0,0) to (3,4) it is 5.
     */
    fun distance(x1: Float, y1: Float, x2: Float, y2: Float) =
        hypot(x2 - x1, y2 - y1)

    private val BREAK_CHARACTERS = charArrayOf('\r', '*', '>')

    fun isBreakChar(ch: Char) = ch in BREAK_CHARACTERS

    /**
     * Accepts only ASCII digits.
     */
    fun isDigit(ch: Char) = ch in '0'..'9'

    fun isWordChar(ch: Char): Boolean {
        // Counts break characters, space, digits and uppercase ASCII letters; lowercase letters do
        // not count.
        return isBreakChar(ch) ||
                ch == ' ' ||
                ch in '0'..'9' ||
                ch in 'A'..'Z'
    }

    /**
     * Only the upper half of Latin-1 (0x80..0xFF); plain ASCII is excluded.
     */
    fun isLatin1(ch: Char) = ch in '\u0080'..'\u00FF'

    /** Chooses the range (0..5) with the lowest rounded cost for the text from [start]. */
    fun findBreak(sequence: CharSequence, start: Int, breakRangeIndex: Int): Int {
        // With no text left, the current range is kept.
        if (start >= sequence.length) return breakRangeIndex

        // running cost of each range; the current range starts without its switching penalty
        val range = if (breakRangeIndex == 0) {
            // The five ranges other than the current one start one unit higher. For example,
            // breakRangeIndex 3 gives [1, 2, 2, 0, 2, 2.25].
            floatArrayOf(0F, 1F, 1F, 1F, 1F, 1.25f)
        } else {
            floatArrayOf(1F, 2F, 2F, 2F, 2F, 2.25f).apply {
                this[breakRangeIndex] = 0f
            }
        }

        var lookahead = 0

        while (start + lookahead < sequence.length) {
            val char = sequence[start + lookahead]
            lookahead += 1

            // In range 0 a digit costs half a unit, and any other character first rounds the total
            // up. For example "12A" gives 0.5, then 1.0, then ceil(1.0)+1 = 2, with Latin-1
            // characters costing 2 instead of 1.
            range[0] = if (isDigit(char)) {
                range[0] + .5f
            } else if (isLatin1(char)) {
                ceil(range[0]) + 2
            } else {
                ceil(range[0]) + 1
            }

            // Range 1 charges 2/3 for space, digits and uppercase letters, 8/3 for high Latin-1
            // and 4/3 for anything else.
            range[1] += if (char == ' ' || char in '0'..'9' || char in 'A'..'Z') {
                .6666667f
            } else if (isLatin1(char)) {
                2.6666667f
            } else {
                1.3333334f
            }

            // Same pricing as range 1, but lowercase letters are the cheap ones.
            range[2] += if (char == ' ' || char in '0'..'9' || char in 'a'..'z') {
                .6666667f
            } else if (isLatin1(char)) {
                2.6666667f
            } else {
                1.3333334f
            }

            // Word characters cost 2/3; other high Latin-1 costs 13/3, anything else 10/3.
            range[3] += if (isWordChar(char)) {
                .6666667f
            } else if (isLatin1(char)) {
                4.3333335f
            } else {
                3.3333333f
            }

            // Printable ASCII from space through '^' costs 3/4; high Latin-1 costs 17/4, others
            // 13/4.
            range[4] += if (char in '\u0020'..'\u005e') {
                .75f
            } else if (isLatin1(char)) {
                4.25f
            } else {
                3.25f
            }

            // Range 5 costs one unit per character, whatever the character.
            range[5] += 1

            // No decision is made until at least four characters have been priced.
            if (lookahead < 4) {
                continue
            }

            val lines = IntArray(6)
            val multipliers = ByteArray(6)
            // lines receives each range's cost rounded up; multipliers marks every range tied for
            // the lowest value, so linesSum counts the ties.
            measureLines(range, lines, Int.MAX_VALUE, multipliers)

            val linesSum = multipliers[0] + multipliers[1] + multipliers[2] + multipliers[3] + multipliers[4] + multipliers[5]

            // Range 0 wins early only when it is strictly cheaper than every other range.
            if (lines[0] < lines[5] &&
                lines[0] < lines[1] &&
                lines[0] < lines[2] &&
                lines[0] < lines[3] &&
                lines[0] < lines[4]) {
                return 0
            }

            // Range 5 wins when it beats range 0 strictly, or when none of ranges 1 to 4 ties for
            // the minimum.
            if (lines[5] < lines[0] ||
                multipliers[1] + multipliers[2] + multipliers[3] + multipliers[4] == 0
            ) {
                return 5
            }

            // A unique minimum in range 4, 2 or 3 is taken, checked in that order.
            if (linesSum == 1 && multipliers[4] > 0) {
                return 4
            } else if (linesSum == 1 && multipliers[2] > 0) {
                return 2
            } else if (linesSum == 1 && multipliers[3] > 0) {
                return 3
            }

            // Range 1 must beat ranges 0, 5, 4 and 2 by more than one unit; against range 3 it
            // needs a strict win, and a tie is settled by the following word.
            if (lines[1] + 1 < lines[0] &&
                lines[1] + 1 < lines[5] &&
                lines[1] + 1 < lines[4] &&
                lines[1] + 1 < lines[2]
            ) {
                if (lines[1] < lines[3]) {
                    return 1
                } else if (lines[1] == lines[3]) {
                    // look at the following word: a break char in it decides for 3
                    for (i in start + lookahead + 1 until sequence.length) {
                        val nextChar = sequence[i]
                        if (isBreakChar(nextChar)) {
                            return 3
                        }
                        if (!isWordChar(nextChar)) {
                            break
                        }
                    }
                    // The text ended or a non-word character came first without any break
                    // character, so range 1 is kept.
                    return 1
                }
            }
        }

        // The whole text was priced without an early decision, so the final totals decide.
        val lines = IntArray(6)
        val multipliers = ByteArray(6)
        val min = measureLines(range, lines, Int.MAX_VALUE, multipliers)
        val linesSum = multipliers[0] + multipliers[1] + multipliers[2] + multipliers[3] + multipliers[4] + multipliers[5]

        // Unlike the in-loop check, a tie that includes range 0 goes to range 0 here.
        if (lines[0] == min) {
            return 0
        }

        // Only a unique minimum selects ranges 5, 4, 2 or 3. Any other tie falls to 1: a tie
        // between 2 and 3 gives linesSum 2 and returns 1.
        return when {
            linesSum == 1 && multipliers[5] > 0 -> 5
            linesSum == 1 && multipliers[4] > 0 -> 4
            linesSum == 1 && multipliers[2] > 0 -> 2
            linesSum == 1 && multipliers[3] > 0 -> 3
            else -> 1
        }
    }

    /*-------------------- TEXT MEASURE HELPERS ----------------------*/
    fun lookupValue(keyIndex: Int): Int {
        // oneBasedIndex - 1 equals keyIndex again. So keyIndex 0..4 returns keyIndex+1, and any
        // other value, negative included, returns 1.
        val oneBasedIndex = keyIndex + 1
        val existingIndex = oneBasedIndex - 1
        val values = intArrayOf(1, 2, 3, 4, 5)
        var i = 0
        for (e in values) {
            if (i++ == existingIndex) {
                return e
            }
        }
        return 1
    }

    /** Rounds each range up into [starts], marks the indices holding the minimum and returns it. */
    fun measureLines(range: FloatArray, starts: IntArray, defStartOfExceedingWidth: Int, multipliers: ByteArray): Int {
        var startOfExceedingWidth = defStartOfExceedingWidth
        // Clearing first means a default minimum below every ceiling returns with no marks set.
        for (i in 0..5) {
            multipliers[i] = 0
        }
        // Each new lower ceiling wipes earlier marks, and each equal ceiling adds one. For example
        // [2.5, 3, 2.1, 5, 3, 4] gives starts [3, 3, 3, 5, 3, 4], minimum 3 and marks [1, 1, 1, 0,
        // 1, 0].
        for (i in 0..5) {
            starts[i] = range[i].ceil()
            if (startOfExceedingWidth > starts[i]) {
                startOfExceedingWidth = starts[i]
                multipliers.fill(0)
            }
            if (startOfExceedingWidth == starts[i]) {
                multipliers[i]++
            }
        }
        return startOfExceedingWidth
    }

    fun lerp(start: Float, stop: Float, fraction: Float): Float {
        // Fraction 0 yields start and 1 yields stop; 0.25 between 0 and 8 gives 2, and fractions
        // outside 0..1 extrapolate.
        return fraction * stop + (1.0f - fraction) * start
    }

    private inline fun Float.ceil(): Int {
        return ceil(this).toInt()
    }

    fun isNullOrEmpty(string: String?): Boolean {
        return string == null || string.isEmpty()
    }

    fun throwIllegalCharacter(ch: Char) {
        // Left-pads the hex code to four digits: 'A' is 0x41 and prints as 0041. A Char never
        // exceeds four hex digits, so the substring length is never negative.
        val charHex = ch.code.toString(16)
        val normalized = "0000"
        throw IllegalArgumentException(
            "Illegal character: " + ch
                    + " (0x"
                    + normalized.substring(0, normalized.length - charHex.length) + charHex + ")"
        )
    }

    fun lenientFormat(template: String?, vararg args: Any?): String {
        // A null template is formatted as the text "null".
        val template = template.toString()
        // The arguments are replaced in place by their string forms before any text is built.
        val args = args as Array<Any?>

        for (i in args.indices) {
            val arg = args[i]
            args[i] = if (arg == null) {
                "null"
            } else {
                try {
                    arg.toString()
                } catch (e: Exception) {
                    val id = arg.javaClass.name + '@' + Integer.toHexString(System.identityHashCode(arg))
                    Logger.getLogger("com.google.common.base.Strings").log(
                        Level.WARNING,
                        "Exception during lenientFormat for $id", e
                    )
                    val name = e.javaClass.name
                    "<$id threw $name>"
                }
            }
        }

        // The capacity guess allows 16 characters per argument beyond the template.
        val builder = StringBuilder(template.length + 16 * args.size)
        var templateStart = 0

        var i = 0
        while (i < args.size) {
            // Each %s takes the next argument in order. A %s with no argument left stays in the
            // text literally.
            val placeholderStart = template.indexOf("%s", templateStart)
            if (placeholderStart == -1) {
                break
            }

            builder.append(template, templateStart, placeholderStart)
            builder.append(args[i])
            templateStart = placeholderStart + 2
            i++
        }

        builder.append(template, templateStart, template.length)
        // Leftover arguments are appended in brackets: template "a %s" with arguments 1, 2, 3
        // gives "a 1 [2, 3]".
        if (i < args.size) {
            builder.append(" [")
            builder.append(args[i++])

            while (i < args.size) {
                builder.append(", ")
                builder.append(args[i++])
            }

            builder.append(']')
        }

        return builder.toString()
    }

    fun setHashCode(set: Set<*>): Int {
        var hashCode = 0

        val iterator: Iterator<*> = set.iterator()

        while (iterator.hasNext()) {
            // Null elements are skipped and add nothing. The sum wraps on overflow, so iteration
            // order does not change the result.
            val o = iterator.next() ?: continue
            hashCode += o.hashCode()
            hashCode = hashCode.inv().inv()
        }

        return hashCode
    }
}
