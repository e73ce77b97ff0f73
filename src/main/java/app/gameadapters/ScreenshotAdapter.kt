/*
 * Binds ScreenShot items into each_screenshot rows. Each image is loaded with Glide, and a tap on
 * the image goes to ActionClickListener.
 */
package app.gameadapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ActionClickListener
import app.games.ScreenShot
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

/** A free game's screenshots; a tap opens the image viewer. */
class ScreenshotAdapter : ListAdapter<ScreenShot, RecyclerView.ViewHolder>(Diff) {
    class ShotHolder(view: View) : RecyclerView.ViewHolder(view)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        ShotHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_screenshot, parent, false))

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val shot = getItem(position)
        val image = holder.itemView.findViewById<ImageView>(R.id.screenshot)
        Glide.with(image).load(shot.image).into(image)
        /**
         * Only the image takes the click, and the listener gets the row view along with the
         * screenshot.
         */
        image.setOnClickListener(ActionClickListener(holder.itemView, shot))
    }

    private object Diff : DiffUtil.ItemCallback<ScreenShot>() {
        /**
         * The image URL is the identity, so DiffUtil treats two entries with the same URL as the
         * same item.
         */
        override fun areItemsTheSame(oldItem: ScreenShot, newItem: ScreenShot) = oldItem.image == newItem.image
        override fun areContentsTheSame(oldItem: ScreenShot, newItem: ScreenShot) = oldItem == newItem
    }
}
