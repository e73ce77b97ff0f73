/*
 * Counts down for millis, ignores the per-second ticks and runs the supplied function once at the
 * end; like any CountDownTimer it does nothing until start() is called.
 */
package app.main

import android.os.CountDownTimer

class FinishCallbackTimer(millis: Long, val onFinish: () -> Unit): CountDownTimer(millis, 1000) {
    override fun onTick(millisUntilFinished: Long) {

    }

    /**
     * Inside this override, onFinish refers to the constructor property, so invoke() calls the
     * passed function instead of recursing.
     */
    override fun onFinish() {
        onFinish.invoke()
    }
}
