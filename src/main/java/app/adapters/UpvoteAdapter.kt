/*
 * Shows UpvoteMember entries in each_upvote rows, each with an avatar loaded by Glide and an
 * upvoted-you line. The bind sets no click listener. Diffing uses ItemDiffCallback2 with type 1.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.UpvoteMember
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

class UpvoteAdapter : ListAdapter<UpvoteMember, UpvoteAdapter.UpvoteHolder>(ItemDiffCallback2(1) as DiffUtil.ItemCallback<UpvoteMember>) {
    override fun onBindViewHolder(holder: UpvoteHolder, position: Int) {
        val upvote = getItem(position)
        with(holder.itemView) {
            Glide.with(this.context).load(upvote.userIcon).into(findViewById<CircleImageView>(R.id.each_upvote_image))
            // The template puts four spaces between the name and the message, so a userName of
            // "u1" shows as "u1    upvoted you 🍔".
            findViewById<TextView>(R.id.each_upvote_text).text = "${upvote.userName}    upvoted you 🍔"
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): UpvoteHolder {
        return UpvoteHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_upvote, parent, false))
    }

    class UpvoteHolder(view: View) : RecyclerView.ViewHolder(view) {

    }

}
