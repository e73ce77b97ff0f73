/*
 * Renders each RecommendItem as a titled section with a "more" link and a nested,
 * sideways-scrolling grid of apps. Each bind builds a new TopGameAdapter filled with the item's
 * data list. The "more" link gets an ActionClickListener that is given the row view and the item.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.torrovo.alrotra.studiotech.R

import app.models.RecommendItem

class RecommendAdapter : ListAdapter<RecommendItem, RecommendAdapter.RecommendViewHolder>(RecommendDiffCallback()) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecommendViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val recommendedView = inflater.inflate(R.layout.recommend_app_view, parent, false)
        return RecommendViewHolder(recommendedView)
    }

    override fun onBindViewHolder(
            holder: RecommendViewHolder, position: Int
    ) {
        val recommendItem = getItem(position)
        val view = holder.itemView

        view.findViewById<TextView>(R.id.recommend_title).text = recommendItem.recommend
        view.findViewById<TextView>(R.id.recommend_more).setOnClickListener(ActionClickListener(view, recommendItem))

        // A new adapter and layout manager are made on every bind, so the nested list starts fresh
        // for each section and never shows the apps of the section bound before.
        val topGameAdapter = TopGameAdapter()
        topGameAdapter.submitList(recommendItem.data)
        // With two spans and HORIZONTAL orientation, the apps fill two rows and scroll sideways.
        view.findViewById<RecyclerView>(R.id.app_recycler).layoutManager = GridLayoutManager(view.context, 2, GridLayoutManager.HORIZONTAL, false)
        view.findViewById<RecyclerView>(R.id.app_recycler).adapter = topGameAdapter
    }


    class RecommendViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val VIEW_TYPE = 0

        }
    }

    /**
     * Rows match as items through RecommendItem.equals, and their contents are compared by the
     * recommend title only, so a changed data list under the same title is not treated as changed
     * content.
     */
    class RecommendDiffCallback : DiffUtil.ItemCallback<RecommendItem>() {

        override fun areItemsTheSame(
                oldItem: RecommendItem,
                newItem: RecommendItem
        ): Boolean {
            return oldItem == newItem
        }


        override fun areContentsTheSame(
                oldItem: RecommendItem,
                newItem: RecommendItem
        ): Boolean {
            return oldItem.recommend == newItem.recommend
        }
    }


}
