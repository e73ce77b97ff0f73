/*
 * Shows each AppSummaryItem as an icon row. onCreateViewHolder inflates each_app_item, and
 * onBindViewHolder fetches the item by position, replays an entry animation, loads the icon with
 * Glide and attaches a CardClickListener. ListAdapter uses MixedItemCallback to decide which rows
 * to rebind, so list updates go through submitList.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.AppSummaryItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import de.hdodenhof.circleimageview.CircleImageView

/**
 * MixedItemCallback(5) falls to its else branch, which compares AppSummaryItem values by equality
 * for both identity and contents. The cast from ItemCallback<Any> is unchecked, but generics are
 * erased at runtime, so it succeeds. A list of any other type would make the callback's casts
 * throw ClassCastException.
 */
class AppItemAdapter : ListAdapter<AppSummaryItem, AppItemAdapter.AppItemHolder>(MixedItemCallback(5) as DiffUtil.ItemCallback<AppSummaryItem>) {
    override fun onBindViewHolder(holder: AppItemHolder, position: Int) {
        val app = getItem(position)
        with(holder.itemView) {
            // This runs on every bind, including when a recycled row is rebound. The set's 600 ms
            // duration is pushed down to the 0.5-to-1 fade, so the row brightens from half
            // opacity.
            val zoomAnimation = AnimationSet(true)
            val fadeAnimation = AlphaAnimation(0.5F, 1F)
            zoomAnimation.addAnimation(fadeAnimation)
            zoomAnimation.duration = 600L
            findViewById<RelativeLayout>(R.id.each_item_layout).startAnimation(zoomAnimation)
            val zoomIn = AnimationUtils.loadAnimation(context, R.anim.dialog_in)
            findViewById<CircleImageView>(R.id.each_item_icon).startAnimation(zoomIn)
            // The icon is set visible on every bind, so a recycled holder shows it whatever
            // visibility it had before.
            findViewById<CircleImageView>(R.id.each_item_icon).visibility = View.VISIBLE
            Glide.with(this).load(app.icon).into(findViewById<CircleImageView>(R.id.each_item_icon))
            // The listener gets this row's view, its item and the constant 0. A fresh listener
            // replaces the one left from the holder's previous item.
            findViewById<RelativeLayout>(R.id.each_item_layout).setOnClickListener(CardClickListener(this, app, 0))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AppItemHolder {
        return AppItemHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_app_item, parent, false))
    }

    class AppItemHolder(view: View) : RecyclerView.ViewHolder(view)

}
