/*
 * Shows leaderboard rows with avatar, user name and check count, and marks the first three
 * positions with crown, gold and red badges. Rows inflate board_item_view, and their binding is
 * built by looking up each view by id.
 */
package leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemDiffCallback
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import databinding.LeaderboardItemBinding as BoardItemViewBinding
import com.torrovo.studio.checkinpass.models.CheckHistory

/**
 * Rows are diffed with ItemDiffCallback, so submitting a new list only rebinds the rows it
 * reports as changed.
 */
class LeaderboardAdapter :
    ListAdapter<CheckHistory, RecyclerView.ViewHolder>(ItemDiffCallback(6) as DiffUtil.ItemCallback<CheckHistory>) {

    class BoardViewHolder(val binding: BoardItemViewBinding) : RecyclerView.ViewHolder(binding.root)

    /**
     * Overwritten by each onCreateViewHolder call, so it refers to the most recently created row.
     * Binding uses each holder's own binding instead.
     */
    lateinit var binding: BoardItemViewBinding


    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {

        (holder as BoardViewHolder)
        val item = getItem(position)
        // Shadows the parameter, and this adapter position picks the badge.
        // RecyclerView.NO_POSITION (-1) falls to else and hides it.
        val position = holder.bindingAdapterPosition
        holder.binding.run {
            Glide.with(holder.itemView.context).load(item.userAvatar).into(boardItemAvatar)
            boardItemName.text = item.username
            boardItemCount.text = item.checkCount.toString()
        }

        // The first three places get a badge
        when (position) {
            0 -> {
                holder.binding.boardTopBadge.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(R.drawable.ic_crown)
                    .into(holder.binding.boardTopBadge)
            }
            1 -> {
                holder.binding.boardTopBadge.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(R.drawable.ic_gold_badge)
                    .into(holder.binding.boardTopBadge)
            }
            2 -> {
                holder.binding.boardTopBadge.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).load(R.drawable.ic_red_badge)
                    .into(holder.binding.boardTopBadge)
            }
            else -> {
                // Hiding is required because a recycled view may still show a badge from an
                // earlier top-three row.
                holder.binding.boardTopBadge.visibility = View.GONE
            }
        }


    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflate =
            LayoutInflater.from(parent.context).inflate(R.layout.board_item_view, parent, false)
        // The inflated root must be a LinearLayoutCompat, and the arguments follow the order root,
        // avatar, count, name, badge.
        binding = BoardItemViewBinding(
            inflate as LinearLayoutCompat, inflate.findViewById(R.id.board_item_avatar), inflate.findViewById(R.id.board_item_count),
            inflate.findViewById(R.id.board_item_name), inflate.findViewById(R.id.board_top_badge)
        )
        return BoardViewHolder(binding)
    }
}
