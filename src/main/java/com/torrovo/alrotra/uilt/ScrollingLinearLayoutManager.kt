/*
 * Stretches a smooth scroll so that the estimated distance to the target takes duration
 * milliseconds.
 */
package com.torrovo.alrotra.uilt

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSmoothScroller
import androidx.recyclerview.widget.RecyclerView

/** A LinearLayoutManager whose smooth scroll to a position takes a fixed time: an auto-scrolling row. */
class ScrollingLinearLayoutManager(
    context: Context,
    orientation: Int,
    reverseLayout: Boolean,
    private val duration: Int = 30000
) : LinearLayoutManager(context, orientation, reverseLayout) {
    override fun smoothScrollToPosition(recyclerView: RecyclerView, state: RecyclerView.State?, position: Int) {
        // Estimates the distance as one screen width per item still to go, taking at least one of
        // each: a width of 1080 with the target 5 items ahead gives 5400 pixels.
        val distance = (recyclerView.width.coerceAtLeast(1) * (position - findFirstVisibleItemPosition()).coerceAtLeast(1))
        val scroller = object : LinearSmoothScroller(recyclerView.context) {
            // A scroll of dx pixels gets its share of duration, so 1080 of 5400 pixels takes 6000
            // ms at the default. The Long product keeps duration times dx from overflowing an Int.
            override fun calculateTimeForScrolling(dx: Int) = (duration.toLong() * dx / distance).toInt().coerceAtLeast(1)
        }
        scroller.targetPosition = position
        startSmoothScroll(scroller)
    }
}
