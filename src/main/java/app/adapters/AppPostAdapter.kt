/*
 * Binds community post items to each_post rows, with diffing handed to MixedItemCallback(3). Each
 * bind replays a 500 ms slide-and-fade animation and sets the upvote count and title. It fills the
 * app card, or hides it when both app_name and app_link are empty. It also rewires every click
 * target: share, comment and card taps go to CommentClickListener with codes 4, 5 and 6, a layout
 * tap goes to ItemMenuListener, and the delete text goes to DeleteClickListener, which also gets
 * the constructor's posts list and the holder.
 */
package app.adapters

import android.app.AlertDialog
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.studiotech.R

import de.hdodenhof.circleimageview.CircleImageView

import app.model.CommunityItem

import java.util.ArrayList

class AppPostAdapter(val posts: ArrayList<CommunityItem>) : ListAdapter<CommunityItem, AppPostAdapter.PostViewHolder>(
    MixedItemCallback(3) as DiffUtil.ItemCallback<CommunityItem>
) {

    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {

        val item = getItem(position)
        // The animation starts on every bind, including rebinds of recycled rows, so a row
        // scrolled back into view animates again: it moves down 50 px into place while alpha rises
        // from 0.5 to 1.
        val slideInAnimation = AnimationSet(true)
        val translateAnimation = TranslateAnimation(0.0f, 0.0f, -50.0f, 0.0f)
        val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
        slideInAnimation.addAnimation(translateAnimation)
        slideInAnimation.addAnimation(alphaAnimation)
        slideInAnimation.duration = 500L
        holder.itemView.findViewById<RelativeLayout>(R.id.post_layout).startAnimation(slideInAnimation)
        with(item) {
            // Both fields must be empty strings to hide the card, so a post with only one of them
            // filled still shows it. Visibility is set in both branches because a recycled holder
            // keeps whatever the previous item set.
            if (app_name == "" && app_link == "") {
                holder.itemView.findViewById<CardView>(R.id.post_card).visibility = View.GONE
            } else {
                holder.itemView.findViewById<CardView>(R.id.post_card).visibility = View.VISIBLE
                holder.itemView.findViewById<TextView>(R.id.post_app_name).text = app_name
                // Only the &amp; entity is unescaped in the summary.
                holder.itemView.findViewById<TextView>(R.id.post_app_summary).text = app_summary.replace("&amp;", "&")
                Glide.with(holder.itemView.context).load(this.app_icon)
                    .into(holder.itemView.findViewById<CircleImageView>(R.id.post_app_icon))
            }
            // A fresh dialog builder and the Firestore instance are taken on each bind and shared
            // by the listeners set below.
            val builder = AlertDialog.Builder(holder.itemView.context)
            val firestore = FirebaseFirestore.getInstance()
            holder.itemView.findViewById<TextView>(R.id.post_upvote_count).text = this.upvote
            holder.itemView.findViewById<TextView>(R.id.post_title).text = this.title

            // Listeners are replaced on every bind, so each one captures the current item and not
            // the item from a recycled row.
            holder.itemView.findViewById<ImageView>(R.id.post_share_community)
                .setOnClickListener(CommentClickListener(this, holder.itemView, 4))

            holder.itemView.findViewById<ImageView>(R.id.post_comment_community)
                .setOnClickListener(CommentClickListener(holder.itemView, this, 5))
            holder.itemView.findViewById<CardView>(R.id.post_card)
                .setOnClickListener(CommentClickListener(holder.itemView, this, 6))
            holder.itemView.findViewById<RelativeLayout>(R.id.post_layout)
                .setOnClickListener(ItemMenuListener(holder.itemView, firestore, this))
            // posts is the list given to the constructor, while getItem reads the list submitted
            // to ListAdapter.
            holder.itemView.findViewById<TextView>(R.id.delete_post)
                .setOnClickListener(DeleteClickListener(builder, firestore, this, posts, holder, holder.itemView))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        return PostViewHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_post, parent, false))
    }

    /**
     * The holder keeps no view references, so each bind looks up every child with findViewById.
     */
    class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
