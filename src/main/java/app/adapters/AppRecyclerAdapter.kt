/*
 * Shows each AppCategory as a titled row that holds a nested horizontal RecyclerView, choosing the
 * inner adapter and layout by the row's position. Position 2 gets an AppItemAdapter in a two-row
 * grid. Position 3 gets an AppItemAdapter in a ScrollingLinearLayoutManager and is then scrolled
 * toward its end. Every other position gets an AppRatingAdapter in a three-row grid. The show
 * control on each row passes the row view and the category to HomeItemClickListener.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.uilt.ScrollingLinearLayoutManager

import app.model.AppCategory

class AppRecyclerAdapter : ListAdapter<AppCategory, RecyclerView.ViewHolder>(
    MixedItemCallback(0) as DiffUtil.ItemCallback<AppCategory>
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates AppRecyclerViewHolder; any other
        // holder type would throw ClassCastException.
        holder as AppRecyclerViewHolder

        val item = getItem(position)
        with(item) {
            with(holder.itemView) {
                findViewById<TextView>(R.id.each_app_recycler_text).text = title
                findViewById<TextView>(R.id.each_app_recycler_show).setOnClickListener(HomeItemClickListener(this,item))
                // The layout depends on the adapter position, not on the category, so reordering
                // the list changes which category gets which layout. Each bind builds a new inner
                // adapter and layout manager and drops the ones left on a recycled row.
                when (position) {
                    2 -> {
                        val adapter = AppItemAdapter()
                        val layoutManager = GridLayoutManager(context, 2, LinearLayoutManager.HORIZONTAL, false)
                        adapter.submitList(list)
                        findViewById<RecyclerView>(R.id.app_items).layoutManager = layoutManager
                        findViewById<RecyclerView>(R.id.app_items).setAdapter(adapter)
                    }
                    3 -> {
                        val adapter = AppItemAdapter()
                        val layoutManager = ScrollingLinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false, 3*10000)
                        adapter.submitList(list)
                        findViewById<RecyclerView>(R.id.app_items).layoutManager = layoutManager
                        findViewById<RecyclerView>(R.id.app_items).setAdapter(adapter)
                        // Scrolls towards the inner adapter's item count right after the list is
                        // submitted.
                        findViewById<RecyclerView>(R.id.app_items).smoothScrollToPosition(adapter.itemCount)
                    }
                    else -> {
                        // The else branch covers positions 0, 1 and 4 onward. A horizontal grid
                        // with span count 3 lays its items out in three rows.
                        val adapter = AppRatingAdapter()
                        val layoutManager = GridLayoutManager(context, 3, LinearLayoutManager.HORIZONTAL, false)
                        adapter.submitList(list)
                        findViewById<RecyclerView>(R.id.app_items).layoutManager = layoutManager
                        findViewById<RecyclerView>(R.id.app_items).setAdapter(adapter)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return AppRecyclerViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_app_recycler, parent, false)
        )
    }

    class AppRecyclerViewHolder(view: View) : RecyclerView.ViewHolder(view)
}
