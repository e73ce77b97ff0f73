/*
 * Shows the check-in leaderboard. onCreate collects the layout's views into Binding, sets a
 * vertical list, sends the back view to DispatchingClickListener, and observes
 * TopCheckInsViewModel's topCheckIns through a ViewCallbackDispatcher holding this activity.
 * getLoading switches the screen to its loading look.
 */
package com.torrovo.studio.checkinpass.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.DispatchingClickListener
import app.ui.callbacks.ViewCallbackDispatcher
import checkin.viewmodel.TopCheckInsViewModel
import com.torrovo.alrotra.studiotech.R
import ui.leaderboard.LeaderboardAdapter

/** The check-in leaderboard: the top 30 by check-ins. */
class BoardActivity : AppCompatActivity() {
    /**
     * The views that swap visibility between the loading, empty, failure and list states; binding
     * is set in onCreate, so getLoading must not run before that.
     */
    class Binding(val root: View, val emptyText: TextView, val failureText: TextView, val progressBar: ProgressBar,
                  val recyclerView: RecyclerView)

    lateinit var binding: Binding
    lateinit var adapter: LeaderboardAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_board, null)
        binding = Binding(root, root.findViewById(R.id.board_empty), root.findViewById(R.id.board_failure),
            root.findViewById(R.id.board_progress), root.findViewById(R.id.board_list))
        setContentView(root)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        root.findViewById<View>(R.id.board_back).setOnClickListener(DispatchingClickListener(this))
        ViewModelProvider(this).get(TopCheckInsViewModel::class.java).topCheckIns.observe(this, ViewCallbackDispatcher(this))
    }

    /** Loading: only the progress shows. */
    fun getLoading() {
        // The empty text, failure text and list are all hidden together, so nothing from an
        // earlier state stays on screen.
        binding.progressBar.visibility = View.VISIBLE
        binding.emptyText.visibility = View.GONE
        binding.failureText.visibility = View.GONE
        binding.recyclerView.visibility = View.GONE
    }
}
