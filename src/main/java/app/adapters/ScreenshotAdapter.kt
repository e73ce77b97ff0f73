/*
 * Shows ScreenshotItem images in each_screenshot cards. Every bind replays the dialog_in animation
 * on the card, makes it visible, loads the screenshot into its ImageView with Glide and sets a
 * DispatchingClickListener on the image. ItemDiffCallback(0) compares screenshots by equality for
 * both identity and contents, so two equal entries count as the same item.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ads3.DispatchingClickListener
import app.model.ScreenshotItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

class ScreenshotAdapter : ListAdapter<ScreenshotItem, ScreenshotAdapter.ScreenshotHolder>(ItemDiffCallback(0) as DiffUtil.ItemCallback<ScreenshotItem>) {
    override fun onBindViewHolder(holder: ScreenshotHolder, position: Int) {
        val image = getItem(position)
        with(holder.itemView) {
            val zoomIn = AnimationUtils.loadAnimation(context, R.anim.dialog_in)
            findViewById<CardView>(R.id.screenshot_card).startAnimation(zoomIn)
            // Visibility is forced on every bind, so a recycled card shows whatever its state was
            // under a previous item.
            findViewById<CardView>(R.id.screenshot_card).visibility = View.VISIBLE
            Glide.with(this.context).load(image.screenshot).into(findViewById<ImageView>(R.id.screenshot))
            // The listener receives only the row view, not the ScreenshotItem.
            findViewById<ImageView>(R.id.screenshot).setOnClickListener(DispatchingClickListener(this))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ScreenshotHolder {
        return ScreenshotHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_screenshot, parent, false))
    }

    class ScreenshotHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultPosition = 0
        }
    }

}
