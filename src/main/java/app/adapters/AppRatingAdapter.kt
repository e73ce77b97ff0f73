/*
 * Binds AppSummaryItem values into each_app_item2 cards that show rate text, title, star bar and
 * icon. Each bind overwrites every shown field, including the star bar when parsing fails, so no
 * value carries over from a card's previous item. Taps go to a CardClickListener built with the
 * constant 1.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RatingBar
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.AppSummaryItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * Type 3 selects the AppSummaryItem branch of ItemDiffCallback. The unchecked cast from
 * ItemCallback<Any> succeeds because generics are erased.
 */
class AppRatingAdapter : ListAdapter<AppSummaryItem, AppRatingAdapter.AppRatingHolder>(ItemDiffCallback(3) as DiffUtil.ItemCallback<AppSummaryItem>) {
    override fun onBindViewHolder(holder: AppRatingHolder, position: Int) {
        val app = getItem(position)
        with(holder.itemView) {
            // The rate string is shown verbatim, whether or not rateFloat parses below.
            findViewById<TextView>(R.id.each_item_rate1).text = app.rate
            findViewById<TextView>(R.id.each_item_title1).text = app.title
            // If rateFloat throws NumberFormatException, the star bar shows no stars rather than
            // the rating the recycled view last showed. The text rate above is still set.
            try {
                (findViewById<RatingBar>(R.id.each_item_star1)).rating = app.rateFloat
            } catch (e: NumberFormatException) {
                (findViewById<RatingBar>(R.id.each_item_star1)).rating = 0f
            }

            Glide.with(this).load(app.icon).into(findViewById<CircleImageView>(R.id.each_item_icon1))
            // A new CardClickListener is built on each bind and captures this card and its current
            // item, so taps on a recycled card act on the item it now shows.
            findViewById<CardView>(R.id.each_item_layout1).setOnClickListener(CardClickListener(this, app, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppRatingHolder {
        return AppRatingHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_app_item2, parent, false))
    }

    class AppRatingHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultPosition = 0
        }
    }

}
