package app.widget

import android.view.View
import androidx.recyclerview.widget.RecyclerView

/** Item taps for a RecyclerView: the listener gets the tapped row's view and adapter position. */
class ItemClickSupport private constructor(private val recyclerView: RecyclerView) {
    interface OnItemClickListener {
        fun onItemClick(view: View, position: Int)
    }

    private var listener: OnItemClickListener? = null

    private val click = View.OnClickListener { view ->
        val position = recyclerView.getChildAdapterPosition(view)
        if (position != RecyclerView.NO_POSITION) listener?.onItemClick(view, position)
    }

    init {
        recyclerView.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                view.setOnClickListener(click)
            }

            override fun onChildViewDetachedFromWindow(view: View) {}
        })
    }

    fun setOnItemClickListener(listener: OnItemClickListener) {
        this.listener = listener
    }

    companion object {
        @JvmStatic fun addTo(recyclerView: RecyclerView) = ItemClickSupport(recyclerView)
    }
}
