/*
 * Binds PlatformGame items to each_free_game rows. submitList supplies the list, and Diff decides
 * which rows change.
 */
package app.gameadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.games.PlatformGame
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

/** The free-to-play games list: thumbnail, title, genre and platform; a tap opens the game. */
class FreeGameListAdapter : ListAdapter<PlatformGame, FreeGameListAdapter.GameHolder>(Diff) {
    class GameHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
        GameHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_free_game, parent, false))

    override fun onBindViewHolder(holder: GameHolder, position: Int) {
        val game = getItem(position)
        with(holder.itemView) {
            Glide.with(this).load(game.thumbnail).into(findViewById<ImageView>(R.id.free_game_thumbnail))
            findViewById<TextView>(R.id.free_game_title).text = game.title
            // Genre and platform share one line, for example "Shooter · PC".
            findViewById<TextView>(R.id.free_game_genre).text = "${game.genre} · ${game.platform}"
            // The whole row is the click target, and the listener gets the row view and the game.
            setOnClickListener(ActionClickListener(this, game))
        }
    }

    /**
     * Identity is by gameId and content by full data equality. A game whose id stays the same but
     * whose title changes is rebound in place, not removed and added again.
     */
    private object Diff : DiffUtil.ItemCallback<PlatformGame>() {
        override fun areItemsTheSame(oldItem: PlatformGame, newItem: PlatformGame) = oldItem.gameId == newItem.gameId
        override fun areContentsTheSame(oldItem: PlatformGame, newItem: PlatformGame) = oldItem == newItem
    }
}
