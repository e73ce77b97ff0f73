/*
 * Binds each Review to a post card in a RecyclerView list. On every bind it animates the card in
 * and shows the app block only when the post has app data, and it wires the share, comment,
 * open-app, open-post and delete actions. The rows shown come from the list given to submitList
 * through getItem. The constructor's posts list is read and changed only by the delete flow, which
 * then installs a new PostAdapter over that list. Clicks start activities through the item view's
 * context, and the comment and delete handlers cast that context to HomeActivity, so the adapter
 * must be hosted there.
 */
package app.adapters

import android.app.AlertDialog
import android.content.Intent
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
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.google.firebase.firestore.FieldValue
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.studiotech.R

import app.models.Review

import de.hdodenhof.circleimageview.CircleImageView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers.IO
import kotlinx.coroutines.Dispatchers.Main
import kotlinx.coroutines.launch
import kotlinx.coroutines.tasks.await
import kotlinx.coroutines.withContext

class PostAdapter(val posts: ArrayList<Review>) : ListAdapter<Review, PostAdapter.PostViewHolder>(SearchResultDiffCallback(4)) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PostViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val each_post = inflater.inflate(R.layout.each_post, parent, false)
        return PostViewHolder(each_post)
    }

    /**
     * Every view and click listener is set again on each call, so a recycled holder never keeps
     * text, visibility or listeners from the item it showed before.
     */
    override fun onBindViewHolder(holder: PostViewHolder, position: Int) {
        val eachPost = getItem(position)
        val view = holder.itemView
        val animation = AnimationSet(true)
        // The set is built with AnimationSet(true), so both animations share its interpolator, and
        // the 500 ms duration set on the set covers both: the layout slides down from 50 px above
        // its place while fading from half to full opacity.
        val moveUp = TranslateAnimation(0.0f, 0.0f, -50f, 0.0f)
        val fadeIn = AlphaAnimation(0.5f, 1.0f)
        animation.apply {
            this.addAnimation(moveUp)
            this.addAnimation(fadeIn)
            this.duration = 500
        }
        val post_layout: RelativeLayout = view.findViewById(R.id.post_layout)
        post_layout.startAnimation(animation)

        // The card is hidden only when both the name and the link are empty; one non-empty field
        // is enough to show it. Both branches set visibility, so a reused view never stays hidden
        // or shown from an earlier post.
        if (eachPost.app_name == "" && eachPost.app_link == "") {
            view.findViewById<CardView>(R.id.post_card).visibility = View.GONE
        } else {
            view.findViewById<CardView>(R.id.post_card).visibility = View.VISIBLE
            view.findViewById<TextView>(R.id.post_app_name).text = eachPost.app_name
            // Only the "&amp;" entity is turned back into "&"; other escaped characters are shown
            // as stored.
            view.findViewById<TextView>(R.id.post_app_summary).text = eachPost.app_summary.replace("&amp;", "&")
            val iconset: String = eachPost.app_icon
            // Glide loads the icon string asynchronously into the circular image view, and the
            // request is tied to the view's context.
            Glide.with(view.context).load(iconset).into(view.findViewById<CircleImageView>(R.id.post_app_icon))
        }
        val builder = AlertDialog.Builder(view.context)
        val db = FirebaseFirestore.getInstance()

        view.findViewById<TextView>(R.id.post_upvote_count).text = eachPost.upvote
        view.findViewById<TextView>(R.id.post_title).text = eachPost.title

        view.findViewById<ImageView>(R.id.post_share_community).setOnClickListener {
            val intent = Intent(Intent.ACTION_SEND)
            intent.type = "text/plain"
            intent.putExtra(Intent.EXTRA_TEXT, eachPost.post)
            view.context.startActivity(Intent.createChooser(intent, "Share to.."))
        }

        // Unlike the whole-post click below, this opens Community and also finishes the host
        // activity, which must be a HomeActivity or the cast throws ClassCastException.
        view.findViewById<ImageView>(R.id.post_comment_community).setOnClickListener {
            val intent = Intent(view.context, Community::class.java)
            intent.putExtra("id", eachPost.id)
            view.context.startActivity(intent)
            (view.context as HomeActivity).finish()
        }

        // The detail screen gets the app link under "link" and the icon under "image".
        view.findViewById<CardView>(R.id.post_card).setOnClickListener {
            val intent = Intent(view.context, ReviewDetails::class.java).putExtra("link", eachPost.app_link).putExtra("image", eachPost.app_icon)
            view.context.startActivity(intent)
        }

        view.findViewById<RelativeLayout>(R.id.post_layout).setOnClickListener {
            val intent = Intent(view.context, Community::class.java)
            intent.putExtra("id", eachPost.id)
            view.context.startActivity(intent)
        }

        view.findViewById<TextView>(R.id.delete_post).setOnClickListener {
            // The deletion runs in order on an IO coroutine. Each awaited call suspends until
            // Firestore finishes, so every comment is deleted before the post document is.
            CoroutineScope(IO).launch {
                val allComments = db.collection("posts").document(eachPost.id).collection("comments").get().await()
                for (eachComment in allComments) {
                    // This fetch of the comment's replies document "1" is not awaited. When it
                    // succeeds, the listener runs later and removes each of the document's fields
                    // with FieldValue.delete().
                    db.collection("posts").document(eachPost.id).collection("comments").document(eachComment.id).collection("replies").document("1").get().addOnSuccessListener { replies ->
                        db.runBatch {
                            for (eachField in replies.data?.keys.orEmpty())
                                replies.reference.update("$eachField", FieldValue.delete())
                        }
                    }
                    // The replies delete is started without waiting, while the comment delete on
                    // the next line is awaited before the loop moves to the next comment.
                    db.collection("posts").document(eachPost.id).collection("comments").document(eachComment.id).collection("replies").document("1").delete()
                    db.collection("posts").document(eachPost.id).collection("comments").document(eachComment.id).delete().await()
                    posts.remove(eachComment.toObject(Review::class.java))
                }
                db.collection("posts").document(eachPost.id).delete().await()
                // The recycler then gets, on the main thread, a new adapter showing the updated
                // posts list.
                posts.remove(eachPost)
                // Views may only be touched on the main thread. The clicked view's context must be
                // the HomeActivity that holds community_recycler.
                withContext(Main) {
                    (it.context as HomeActivity).findViewById<RecyclerView>(R.id.community_recycler).adapter = PostAdapter(posts).apply { submitList(ArrayList(posts)) }
                }
            }
        }
    }

    /**
     * The holder keeps only itemView, and child views are looked up by id on each bind.
     */
    class PostViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            const val VIEW_TYPE = 0

        }
    }
}
