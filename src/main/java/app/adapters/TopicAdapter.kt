/*
 * Binds TopicItem entries into each_topic rows with icon, name and rate. The row and its install
 * area get separate TopicClickListeners that differ only in the constant passed: 0 for the row and
 * 1 for install. Diffing uses MixedItemCallback type 1, which is plain TopicItem equality.
 */
package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.TopicItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

class TopicAdapter : ListAdapter<TopicItem, TopicAdapter.TopicHolder>(MixedItemCallback(1) as DiffUtil.ItemCallback<TopicItem>) {
    override fun onBindViewHolder(holder: TopicHolder, position: Int) {
        val app = getItem(position)
        with(holder.itemView) {
            Glide.with(this.context).load(app.icon).into(findViewById<ImageView>(R.id.topic_icon))
            findViewById<TextView>(R.id.topic_name).text = app.name
            // The raw string template adds a space and a star, so a rate of 4.2 shows as "4.2 ⭑".
            findViewById<TextView>(R.id.topic_rate).text = """${app.rate} ⭑"""
            findViewById<RelativeLayout>(R.id.topic_layout).setOnClickListener(TopicClickListener(this, app, 0))
            findViewById<RelativeLayout>(R.id.topic_install).setOnClickListener(TopicClickListener(this, app, 1))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TopicHolder {
        return TopicHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_topic, parent, false))
    }

    class TopicHolder(view: View) : RecyclerView.ViewHolder(view)

}
