/*
 * Builds the Games tab from fragment_game. The chat and free-games buttons go to
 * GameFragmentClickListener modes 0 and 1. GameViewModel's top-kids, recommendations and top-games
 * LiveData each go to a GameFragmentObserver, tied to the view's lifecycle.
 */
package com.torrovo.alrotra.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.adapters.RecommendAdapter
import app.adapters.TopGameAdapter
import app.ui.listeners.GameFragmentClickListener
import app.ui.listeners.GameFragmentObserver
import com.torrovo.alrotra.studiotech.R

/** Games tab: top kids apps, recommendations and top games; the chat and free-games buttons. */
class GameFragment : Fragment() {
    /**
     * Public and reassignable, unlike the two adapters below. A fresh TopGameAdapter is created
     * with the fragment.
     */
    @JvmField var Adapter = TopGameAdapter()
    @JvmField val recommendAdapter = RecommendAdapter()
    @JvmField val topGameAdapter = TopGameAdapter()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_game, container, false)
        view.findViewById<View>(R.id.game_chat).setOnClickListener(GameFragmentClickListener(this, 0))
        view.findViewById<View>(R.id.game_free).setOnClickListener(GameFragmentClickListener(this, 1))
        // Scoped to this fragment, so the data survives the view being rebuilt while the fragment
        // lives.
        val viewModel = ViewModelProvider(this).get(GameViewModel::class.java)
        // This observer takes the fragment and view without a mode. The other two take view,
        // fragment and modes 1 and 2.
        viewModel.topKids.observe(viewLifecycleOwner, GameFragmentObserver(this, view))
        viewModel.recommendations.observe(viewLifecycleOwner, GameFragmentObserver(view, this, 1))
        viewModel.topGames.observe(viewLifecycleOwner, GameFragmentObserver(view, this, 2))
        return view
    }
}
