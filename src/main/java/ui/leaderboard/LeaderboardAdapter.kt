/*
 * Renders CheckHistory entries as leaderboard rows showing avatar, name and check count, with a
 * badge on the first three places. onCreateViewHolder inflates board_item_view and builds a
 * LeaderboardItemBinding by hand. It looks up each required child in turn and throws with the
 * resource name of the first missing one. onBindViewHolder then reaches the views through the
 * holder's binding. Rank comes from the holder's adapter position, so badges follow list order and
 * not any field of the item.
 */
package ui.leaderboard

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.widget.LinearLayoutCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings

import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import com.torrovo.studio.checkinpass.models.CheckHistory

import de.hdodenhof.circleimageview.CircleImageView

import databinding.LeaderboardItemBinding

import app.adapters.ItemDiffCallback

class LeaderboardAdapter : ListAdapter<CheckHistory, RecyclerView.ViewHolder>(
    ItemDiffCallback(6) as DiffUtil.ItemCallback<CheckHistory>
) {

    /**
     * Every onCreateViewHolder overwrites this field, so it holds only the most recently created
     * row's binding; binding uses holder.binding instead.
     */
    lateinit var binding : LeaderboardItemBinding

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        holder as LeaderboardViewHolder
        val item = getItem(position)

        // bindingAdapterPosition is RecyclerView.NO_POSITION (-1) for a holder not bound to this
        // adapter. That value falls into the else branch and hides the badge.
        val rank = holder.bindingAdapterPosition

        with(holder.binding) {
            with(root) {
                Glide.with(context).load(item.userAvatar).into(boardItemAvatar)
                boardItemName.text = item.username
                boardItemCount.text = item.checkCount.toString()

                // For example, rank 0 shows the crown, 1 the gold badge, 2 the red badge, and 3 or
                // more hide the badge. Setting GONE explicitly clears a badge left behind by a
                // recycled top-three row.
                when (rank) {
                    0 -> {
                        boardTopBadge.visibility = View.VISIBLE
                        Glide.with(context).load(R.drawable.ic_crown).into(boardTopBadge)
                    }
                    1 -> {
                        boardTopBadge.visibility = View.VISIBLE
                        Glide.with(context).load(R.drawable.ic_gold_badge).into(boardTopBadge)
                    }
                    2 -> {
                        boardTopBadge.visibility = View.VISIBLE
                        Glide.with(context).load(R.drawable.ic_red_badge).into(boardTopBadge)
                    }
                    else -> {
                        boardTopBadge.visibility = View.GONE
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Inflating with a null parent means the root's layout_ attributes from the XML are not
        // applied when the row is created.
        val view = LayoutInflater.from(parent.context).inflate(R.layout.board_item_view, null, false)
        // id reported when a required child view is missing
        var missingId = R.id.board_item_avatar
        // Each successful lookup moves missingId to the next child before checking it. If the
        // count view is absent, for example, missingId is left at board_item_count and the
        // exception names that view.
        val boardItemAvatar = ViewBindings.findChildViewById<CircleImageView>(view, R.id.board_item_avatar)
        if (boardItemAvatar != null) {
            missingId = R.id.board_item_count
            val boardItemCount = ViewBindings.findChildViewById<TextView>(view, R.id.board_item_count)
            if (boardItemCount != null) {
                missingId = R.id.board_item_name
                val boardItemName = ViewBindings.findChildViewById<TextView>(view, R.id.board_item_name)
                if (boardItemName != null) {
                    missingId = R.id.board_top_badge
                    val boardTopBadge = ViewBindings.findChildViewById<ImageView>(view, R.id.board_top_badge)
                    if (boardTopBadge != null) {
                        // The layout root must be a LinearLayoutCompat, or the cast throws
                        // ClassCastException.
                        binding = LeaderboardItemBinding(
                            view as LinearLayoutCompat, boardItemAvatar, boardItemCount, boardItemName, boardTopBadge
                        )
                        return LeaderboardViewHolder(binding)
                    }
                }
            }
        }
        // This line is reached only when one of the four lookups returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * The holder keeps its own binding, so each row's views stay tied to that row even though the
     * adapter field is overwritten.
     */
    class LeaderboardViewHolder(val binding: LeaderboardItemBinding) : RecyclerView.ViewHolder(binding.root)
}
