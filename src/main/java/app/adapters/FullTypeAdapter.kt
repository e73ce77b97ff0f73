/*
 * Renders AppSummaryItem values as each_full_type cards with rate text, title, star bar, icon and
 * an install area. Each bind animates the card and fills every field from the item. It then wires
 * two listeners: the card gets CardClickListener(view, item, 2), and the install area gets a
 * CardClickListener built by a separate constructor, with the item first and the view second. Row
 * matching comes from ItemDiffCallback2 with type 4.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.AppSummaryItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

class FullTypeAdapter : ListAdapter<AppSummaryItem, FullTypeAdapter.FullTypeHolder>(ItemDiffCallback2(4) as DiffUtil.ItemCallback<AppSummaryItem>) {
    override fun onBindViewHolder(holder: FullTypeHolder, position: Int) {
        val fullItem = getItem(position)
        with(holder.itemView) {
            val zoomAnimation = AnimationSet(true)
            // The fade from half opacity and the slide up from 50 px below run together for 500
            // ms. AnimationSet applies its duration to both children.
            val slideAnimation = TranslateAnimation(0F, 0F, 50F, 0F)
            val fadeAnimation = AlphaAnimation(0.5F, 1F)
            zoomAnimation.addAnimation(fadeAnimation)
            zoomAnimation.addAnimation(slideAnimation)
            zoomAnimation.duration = 500L
            findViewById<CardView>(R.id.type_layout).startAnimation(zoomAnimation)
            findViewById<TextView>(R.id.type_rate).text = fullItem.rate
            findViewById<TextView>(R.id.type_title).text = fullItem.title
            (findViewById<RatingBar>(R.id.type_star)).rating = fullItem.rateFloat

            Glide.with(this).load(fullItem.icon).into(findViewById<CircleImageView>(R.id.type_icon))
            findViewById<CardView>(R.id.type_layout).setOnClickListener(CardClickListener(this, fullItem, 2))
            // Both listeners are rebuilt on every bind, so after recycling neither keeps a
            // reference to the previous item.
            findViewById<RelativeLayout>(R.id.type_install).setOnClickListener(CardClickListener(fullItem, this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FullTypeHolder {
        return FullTypeHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_full_type, parent, false))
    }

    class FullTypeHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultPosition = 0
        }
    }

}
