/*
 * A touch listener on the RecyclerView feeds every event to a GestureDetector. Its single-tap
 * callback finds the row under the finger and calls the one listener. Build it with addTo, then
 * set the listener; taps before that are dropped.
 */
package app.widget

import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Item taps for a RecyclerView: the listener gets the tapped row's view and adapter position. The
 * tap is watched, not consumed, so a row's own click handling still runs.
 */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null

    private val taps = GestureDetector(recyclerView.context, object : GestureDetector.SimpleOnGestureListener() {
        override fun onSingleTapUp(event: MotionEvent): Boolean {
            // A tap between rows or below the last row finds no child and is ignored.
            val child = recyclerView.findChildViewUnder(event.x, event.y) ?: return false
            val position = recyclerView.getChildAdapterPosition(child)
            // NO_POSITION comes from a row the adapter no longer holds, such as one being removed.
            if (position != RecyclerView.NO_POSITION) listener?.onItemClick(child, position)
            return false
        }
    })

    init {
        recyclerView.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
            override fun onInterceptTouchEvent(rv: RecyclerView, event: MotionEvent): Boolean {
                taps.onTouchEvent(event)
                // false keeps the RecyclerView from taking the gesture, so scrolling and the rows'
                // own touches still work.
                return false
            }
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic fun addTo(recyclerView: RecyclerView) = ItemClickSupport(recyclerView)
    }
}
