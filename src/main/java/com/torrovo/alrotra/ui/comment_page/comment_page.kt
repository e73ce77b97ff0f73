/*
 * Shows the comments of an app or of a community post. The "page" extra picks the loader:
 * CommunityCommentLoader with "id", or AppCommentLoader with "appid". The loader fills
 * CommentViewModel.comments. The activity copies each update into its own list and republishes it
 * through commentsData, whose observer gives the adapter a fresh list. Sending and back clicks go
 * to HomeItemClickListener and DispatchingClickListener.
 */
package com.torrovo.alrotra.ui.comment_page

import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.DispatchingClickListener
import app.adapters.CommentAdapter
import app.adapters.HomeItemClickListener
import app.comment.AppCommentLoader
import app.comment.CommentViewModel
import app.comment.CommunityCommentLoader
import app.model.Comment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.torrovo.alrotra.studiotech.R

/**
 * The comments of an app (extras "page" = "app", "appid") or of a community post ("page" =
 * "community", "id"), newest first, with a box to send one.
 */
class comment_page : AppCompatActivity() {
    internal lateinit var model: CommentViewModel
    var id = ""
    var page = ""
    var appId = ""
    /**
     * Set only when someone is signed in. Reading it while signed out throws
     * UninitializedPropertyAccessException.
     */
    lateinit var user: FirebaseUser
    val comments = ArrayList<Comment>()
    /**
     * Publishes the comments list, which holds the same contents as the view model's latest value.
     */
    val commentsData = MutableLiveData<ArrayList<Comment>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_comment_page, null) as ConstraintLayout
        setContentView(root)
        id = intent.getStringExtra("id") ?: ""
        page = intent.getStringExtra("page") ?: ""
        appId = intent.getStringExtra("appid") ?: ""
        FirebaseAuth.getInstance().currentUser?.let { user = it }
        model = ViewModelProvider(this).get(CommentViewModel::class.java)

        val adapter = CommentAdapter()
        val list = root.findViewById<RecyclerView>(R.id.comment_recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter
        // A new ArrayList is submitted each time because ListAdapter ignores a list that is the
        // same instance as the one it holds. Resubmitting comments itself would show no change.
        commentsData.observe(this) { adapter.submitList(ArrayList(it)) }
        // The list is cleared and refilled, so each update replaces everything shown rather than
        // adding to it.
        model.comments.observe(this) {
            comments.clear()
            comments.addAll(it)
            commentsData.value = comments
        }
        // Any page other than "community", including a missing one, loads app comments by appId.
        // Each loader starts with its own empty list.
        if (page == "community") CommunityCommentLoader(model, id, ArrayList())() else AppCommentLoader(model, appId, ArrayList())()

        root.findViewById<android.view.View>(R.id.send_comment).setOnClickListener(HomeItemClickListener(root, this))
        root.findViewById<android.view.View>(R.id.back_comment).setOnClickListener(DispatchingClickListener(this))
    }
}
