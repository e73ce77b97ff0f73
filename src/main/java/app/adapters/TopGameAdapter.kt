/*
 * Lists TopAppItem games in each_top_game rows. Each bind fades the row in, shows the title and
 * the rate with a star appended, loads the icon and sets a GameItemClickListener carrying the game
 * and the constant 2. Diffing comes from ItemDiffCallback2 built with type 2. The cast to
 * ItemCallback<TopAppItem> is unchecked and holds at runtime only because generics are erased.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.TopAppItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

class TopGameAdapter : ListAdapter<TopAppItem, TopGameAdapter.TopGameHolder>(ItemDiffCallback2(2) as DiffUtil.ItemCallback<TopAppItem>) {
    override fun onBindViewHolder(holder: TopGameHolder, position: Int) {
        val game = getItem(position)
        with(holder.itemView) {
            val zoomAnimation = AnimationSet(true)
            val fadeAnimation = AlphaAnimation(0.3F, 1F)
            zoomAnimation.addAnimation(fadeAnimation)
            // The 600 ms duration is set on the set and applied to its single fade, which starts
            // at 0.3 opacity.
            zoomAnimation.duration = 600L
            findViewById<LinearLayout>(R.id.game_layout).startAnimation(zoomAnimation)
            // Concatenation appends a space and a star, so a rate of "4.5" displays as "4.5 ★".
            findViewById<TextView>(R.id.top_game_star).text = game.rate + " ★"
            findViewById<TextView>(R.id.top_game_title).text = game.title
            Glide.with(this).load(game.icon).into(findViewById<CircleImageView>(R.id.top_game_icon))
            findViewById<LinearLayout>(R.id.game_layout).setOnClickListener(GameItemClickListener(this, game, 2))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopGameHolder {
        return TopGameHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_top_game, parent, false))
    }

    class TopGameHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultPosition = 0
        }
    }

}
