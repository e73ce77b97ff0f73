/*
 * Displays a list of image sources, one activity_origin_pic row each, with Glide loading
 * images[position] into the picture view; there is no diffing, so changes to the list need manual
 * notify calls.
 */
package app.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

class OriginPicAdapter constructor(val context: Context,     images : ArrayList<String>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    var images = ArrayList<String>()

    init {
        // Keeps the caller's list object rather than a copy, so the caller's edits change
        // getItemCount.
        this.images = images
    }

    override fun getItemCount(): Int {
        return images.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.activity_origin_pic, parent, false)
        return OriginPicViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as OriginPicViewHolder).let {
            Glide.with(context)
                .load(images[position])
                .into(it.imageView)
        }
    }

    inner class OriginPicViewHolder constructor(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * Looked up once per holder and reused across binds.
         */
        var imageView : ImageView = itemView.findViewById(R.id.picture)
    }
}
