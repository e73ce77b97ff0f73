package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.comment.CommentViewModel
import app.model.Comment
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView
import java.text.SimpleDateFormat
import kotlinx.coroutines.launch

class CommentAdapter : ListAdapter<Comment, CommentAdapter.CommentHolder>(ItemDiffCallback(1) as DiffUtil.ItemCallback<Comment>) {
    override fun onBindViewHolder(holder: CommentHolder, position: Int) {
        val comment = getItem(position)
        with(holder.itemView) {
            findViewById<TextView>(R.id.comment_username).text = comment.name
            findViewById<TextView>(R.id.comment_text).text = comment.content
            Glide.with(this.context).load(comment.icon).into(findViewById<CircleImageView>(R.id.comment_icon))
            // Only month and day are shown, so comments from different years on the same day read
            // alike.
            val format = SimpleDateFormat("MM-dd")
            val commentTime = format.format(comment.date)
            findViewById<TextView>(R.id.comment_date).text = commentTime
            // context must be an AppCompatActivity or the cast throws. The view model comes from
            // that activity's ViewModelProvider.
            val commentViewModel = ViewModelProvider(this.context as AppCompatActivity).get(CommentViewModel::class.java)
            val userId = comment.userid
            // A new LiveData is created on every bind, so each rebind starts a fresh fetch.
            val premiumFlag = MutableLiveData<Boolean>()
            // Load the commenter's status in the view model's scope and publish it to the observer below
            commentViewModel.viewModelScope.launch {
                premiumFlag.postValue(commentViewModel.fetchPremiumStatus(userId))
            }
            // A new ViewStateObserver is attached per bind and tied to the activity's lifecycle.
            // It receives the flag once postValue delivers it on the main thread. The row's
            // observer from its previous bind is removed, so a late flag for another comment
            // never reaches this row.
            holder.premiumFlag?.removeObservers(this.context as AppCompatActivity)
            holder.premiumFlag = premiumFlag
            this.context.let { premiumFlag.observe(this.context as AppCompatActivity, ViewStateObserver(this, 0)) }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommentHolder {
        return CommentHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_comment, parent, false))
    }

    class CommentHolder(view: View) : RecyclerView.ViewHolder(view) {
        var premiumFlag: MutableLiveData<Boolean>? = null
    }

}
