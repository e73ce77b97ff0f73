/*
 * Shows developer apps as rows of icon, title and score text. onCreateViewHolder always inflates
 * each_top_game into a TopGameViewHolder, and onBindViewHolder fills it from the item at that
 * position, so the list handed to submitList drives what appears.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.DeveloperApp
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import android.widget.ImageView
import android.widget.TextView

/**
 * The suppression covers the unchecked cast of the diff callback to a DeveloperApp callback.
 */
@Suppress("UNCHECKED_CAST")
class DeveloperAppAdapter : ListAdapter<DeveloperApp, RecyclerView.ViewHolder>(
    ItemDiffCallback2(0) as DiffUtil.ItemCallback<DeveloperApp>
) {

    // This is the only holder created here, so the cast in onBindViewHolder holds.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        TopGameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_top_game, parent, false)
        )


    /**
     * getItem reads the list last applied by submitList, so position must come from this adapter.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as TopGameViewHolder).bind(getItem(position))
    }

    class TopGameViewHolder(view: View) : RecyclerView.ViewHolder(view){
        companion object{
            const val viewType = 0
        }
        /**
         * Row identity uses full DeveloperApp equality, and contents are compared by appId, as set
         * by ItemDiffCallback2(0).
         */
        fun bind(item : DeveloperApp) {
            val view = itemView
            // Glide replaces any earlier load into this recycled ImageView, so an old icon does
            // not land on a new row.
            Glide.with(view.context).load(item.icon).into(view.findViewById<ImageView>(R.id.top_game_icon))
            view.findViewById<TextView>(R.id.top_game_title).text = item.title
            view.findViewById<TextView>(R.id.top_game_star).text = item.scoreText
            // Tapping the row passes both the view and the item to HomeItemClickListener.
            view.findViewById<View>(R.id.game_layout).setOnClickListener(HomeItemClickListener(view, item))
        }
    }

}
