/*
 * Shows the free-to-play games list. onCreate builds a FreeGameBinding over the inflated layout,
 * sends the back view to DispatchingClickListener, and hands every event from FreeGameViewModel to
 * a TaggedCallback holding the binding and this activity before asking for the games.
 */
package com.torrovo.freetoplaygame.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ads3.DispatchingClickListener
import app.callbacks.TaggedCallback
import app.gameadapters.FreeGameListAdapter
import com.torrovo.alrotra.studiotech.R
import core.FreeGameViewModel

/** View binding of activity_free_game. */
class FreeGameBinding(val root: View, @JvmField val progressBar: ProgressBar, @JvmField val recyclerView: RecyclerView)

/** The free-to-play games list (extra "isPremium"). */
class FreeGameActivity : AppCompatActivity() {
    lateinit var adapter: FreeGameListAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_free_game, null)
        val binding = FreeGameBinding(root, root.findViewById(R.id.free_game_progress), root.findViewById(R.id.free_game_recycler))
        setContentView(root)
        adapter = FreeGameListAdapter()
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        root.findViewById<View>(R.id.free_game_back).setOnClickListener(DispatchingClickListener(this))
        // The view model outlives a rotation, but onCreate runs again, so the games are requested
        // anew each time and the new observer first receives the last published event.
        val viewModel = ViewModelProvider(this).get(FreeGameViewModel::class.java)
        viewModel.uiEvents.observe(this, TaggedCallback(binding, this))
        viewModel.loadGames()
    }
}
