/*
 * Lists TopAppItem search results as cards with an icon, title, rating and a cleaned-up summary,
 * with diffing handed to ItemDiffCallback(2). Each bind replays a 500 ms slide-and-fade on the
 * card. It attaches GameItemClickListener to the card with code 0 and to the install button with
 * code 1, and both listeners get the row view and the item.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

import app.model.TopAppItem


class SearchResultAdapter : ListAdapter<TopAppItem, RecyclerView.ViewHolder>(
    ItemDiffCallback(2) as DiffUtil.ItemCallback<TopAppItem>
) {

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates SearchResultViewHolder.
        holder as SearchResultViewHolder
        val item = getItem(position)
        val slideInAnimation = AnimationSet(true)
        val translateAnimation = TranslateAnimation(0.0f, 0.0f, -50.0f, 0.0f)
        val alphaAnimation = AlphaAnimation(0.5f, 1.0f)
        slideInAnimation.addAnimation(translateAnimation)
        slideInAnimation.addAnimation(alphaAnimation)
        slideInAnimation.duration = 500L
        // The animation runs on every bind, so recycled cards animate again when they are rebound.
        holder.itemView.findViewById<CardView>(R.id.search_layout).startAnimation(slideInAnimation)
        with(item) {
            with(holder.itemView) {
                // Loading into the same ImageView replaces any earlier Glide request from a
                // recycled row, so a stale icon does not land on the new item.
                Glide.with(context).load(item.icon)
                    .into(findViewById<ImageView>(R.id.result_icon))
                findViewById<TextView>(R.id.result_text).text = title
                findViewById<TextView>(R.id.result_rate).text = "$rate ⭑"
                // Replacements turn &amp; into &, &#39; into an apostrophe and <br> into a line
                // break.
                findViewById<TextView>(R.id.result_summary).text = item.summary.orEmpty().replace("&amp;", "&")
                    .replace("&#39;", "'")
                    .replace("<br>", "\n")
                // Both listeners are recreated on each bind so they capture the current item, and
                // the integer tells the card tap apart from the install tap.
                findViewById<CardView>(R.id.search_layout)
                    .setOnClickListener(GameItemClickListener(this, item, 0))
                findViewById<Button>(R.id.result_install)
                    .setOnClickListener(GameItemClickListener(this, item, 1))

            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return SearchResultViewHolder(
            LayoutInflater.from(parent.context)
                .inflate(R.layout.each_search_result, parent, false)
        )
    }

    class SearchResultViewHolder(
        view: View
    ) :
        RecyclerView.ViewHolder(view) {
        companion object {
            const val VIEW_TYPE = 0
        }
    }
}
