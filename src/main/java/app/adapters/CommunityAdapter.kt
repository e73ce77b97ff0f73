/*
 * Renders community posts as each_community rows, diffing CommunityItem lists through
 * ItemDiffCallback2 type 5. Each bind replays an entry animation, fills the post text and an
 * optional linked-app card, and wires click listeners for the page, share, comment, card and
 * upvote controls. For a signed-in user it reads this post's Upvote document from Firestore, and
 * for every row it asks CommunityViewModel to load the poster's data. Both results arrive through
 * MutableLiveData observed with the hosting activity as lifecycle owner, and the holder keeps
 * those LiveData so a rebind detaches the previous item's observers before adding new ones.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.collect.VoteState
import app.comment.UpvoteCheckListener
import app.community.viewmodel.CommunityViewModel
import app.model.CommunityItem
import app.model.UiEvent
import app.ui.dispatch.UiEventDispatcher
import com.bumptech.glide.Glide
import com.google.firebase.auth.FirebaseAuth
import com.torrovo.alrotra.studiotech.R
import java.text.SimpleDateFormat
import android.widget.ImageView
import android.widget.TextView
import kotlinx.coroutines.launch

/**
 * The unchecked cast is needed because ItemDiffCallback2 is typed for Any; type 5 compares
 * CommunityItem instances by equals for both the item and the content check.
 */
@Suppress("UNCHECKED_CAST")
class CommunityAdapter : ListAdapter<CommunityItem, RecyclerView.ViewHolder>(
    ItemDiffCallback2(5) as DiffUtil.ItemCallback<CommunityItem>
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        CommunityViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_community, parent, false)
        )

    /**
     * The cast holds because onCreateViewHolder creates only CommunityViewHolder, whatever the
     * view type.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as CommunityViewHolder).bind(getItem(position))
    }


    class CommunityViewHolder (view: View) : RecyclerView.ViewHolder(view){
        companion object{
            const val viewType = 0
        }
        // The LiveData observed for this row's last bind; their observers go when it is bound
        // again.
        private val observed = ArrayList<MutableLiveData<*>>()

        @SuppressLint("SimpleDateFormat", "SetTextI18n")
        fun bind(item: CommunityItem) {
            val communityView = itemView
            // The owner must be an AppCompatActivity or the cast throws; without this step a
            // recycled row would still receive results meant for its earlier post.
            observed.onEach { it.removeObservers(communityView.context as AppCompatActivity) }.clear()
            val slide_down_appear = AnimationSet(true)
            val fadeIn : Animation = AlphaAnimation(0.4f, 1.0f)
            val mov : Animation = TranslateAnimation(0f, 0f,-50f,0f)
            slide_down_appear.addAnimation(mov);
            slide_down_appear.addAnimation(fadeIn);
            slide_down_appear.duration = 600
            // The set replays on every bind, recycled rows included: the page slides down 50 px
            // while fading from 40% to full opacity over 600 ms.
            communityView.findViewById<View>(R.id.community_page).startAnimation(slide_down_appear)

            // Both branches set visibility explicitly because a recycled row may still carry the
            // card state of its previous post.
            if (item.app_link == "") {
                communityView.findViewById<View>(R.id.com_card).visibility = View.GONE
            } else {
                communityView.findViewById<View>(R.id.com_card).visibility = View.VISIBLE
                communityView.findViewById<TextView>(R.id.com_app_name).text = item.app_name
                // Only these two entities are decoded, e.g. "Tom &amp; Jerry&#39;s" becomes "Tom &
                // Jerry's".
                communityView.findViewById<TextView>(R.id.com_app_summary).text = item.app_summary
                    .replace("&amp;", "&")
                    .replace("&#39;", "'")
                Glide.with(communityView.context).load(item.app_icon).into(communityView.findViewById<ImageView>(R.id.com_app_icon))
            }

            // One VoteState instance is shared by the upvote dispatcher and the upvote click
            // listener below.
            val upvote = VoteState(state = UiEvent.Dismiss())

            val user = FirebaseAuth.getInstance().currentUser

            Glide.with(communityView.context).load(item.icon).into(communityView.findViewById<ImageView>(R.id.com_user_icon))
            communityView.findViewById<TextView>(R.id.com_title).text = item.title
            communityView.findViewById<TextView>(R.id.upvote_count).text = item.upvote
            communityView.findViewById<TextView>(R.id.com_user_name).text = item.username
            communityView.findViewById<View>(R.id.community_page).setOnClickListener(CommentClickListener(communityView, item, 0))

            // Shows month and day only, in the device's default time zone, e.g. 7 March as
            // "03-07".
            val format = SimpleDateFormat("MM-dd")
            communityView.findViewById<TextView>(R.id.com_date).text = format.format(item.date)

            // Arguments here come in item-then-view order, unlike the other three listeners, so a
            // different constructor is used.
            communityView.findViewById<View>(R.id.share_community).setOnClickListener(
                CommentClickListener(
                    item,
                    communityView,
                    1
                )
            )

            communityView.findViewById<View>(R.id.comment_community).setOnClickListener(
                CommentClickListener(
                    communityView,
                    item,
                    2
                )
            )


            communityView.findViewById<View>(R.id.com_card).setOnClickListener(
                CommentClickListener(
                    communityView,
                    item,
                    3
                )
            )


            // Scoped to the activity, so every row gets the same CommunityViewModel instance.
            val model: CommunityViewModel =
                ViewModelProvider(communityView.context as AppCompatActivity).get(CommunityViewModel::class.java)

            if (user != null) {
                // Looks up whether the current user has already upvoted this post
                val upvoteState = MutableLiveData<UiEvent>()
                // Any exception while building or starting the query, including a null
                // model.currentUser, is swallowed; upvoteState then simply gets no value from this
                // lookup.
                try {
                    val reference = model.firestore.collection("Community").document(item.id).collection("Upvote")
                    reference.document(model.currentUser!!.uid).get()
                        .addOnSuccessListener(UpvoteCheckListener(upvoteState, 1))
                } catch (e: Exception) {
                }
                // Tracked before observing so the next bind of this holder removes this observer.
                observed.add(upvoteState)
                upvoteState.observe(
                    communityView.context as AppCompatActivity,
                    UiEventDispatcher(
                        upvote,
                        communityView
                    )
                )
            }

            // Attached even when user is null; the listener receives user and handles that case
            // itself.
            communityView.findViewById<View>(R.id.upvote).setOnClickListener(
                UpvoteClickListener(
                    user,
                    communityView,
                    upvote,
                    item,
                    model
                )
            )


            // Same owner and class as model, so this resolves to the same instance.
            val model2: CommunityViewModel =
                ViewModelProvider(communityView.context as AppCompatActivity).get(CommunityViewModel::class.java)

            val userData = MutableLiveData<Any>()
            // Runs in the ViewModel's scope, so the load can finish after the row is rebound; its
            // value then lands in a LiveData whose observer was already removed.
            model2.viewModelScope.launch { model2.loadUser(item.userid, userData) }
            observed.add(userData)
            userData.observe(
                communityView.context as AppCompatActivity,
                ViewStateObserver(communityView, 1)
            )

        }
    }

}
