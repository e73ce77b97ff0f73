package com.torrovo.studio.checkinpass.views

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import ui.leaderboard.LeaderboardAdapter

/** Check-in leaderboard (its issue completes it). */
class BoardActivity : AppCompatActivity() {
    class Binding(val root: View, val emptyText: TextView, val failureText: TextView, val progressBar: ProgressBar,
                  val recyclerView: RecyclerView)

    lateinit var binding: Binding
    lateinit var adapter: LeaderboardAdapter

    fun getLoading() {}
}
