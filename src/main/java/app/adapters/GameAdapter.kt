/*
 * Shows GameItem cards in a RecyclerView, diffed through MixedItemCallback type 2. Each bind loads
 * the image with Glide, sets title and description, plays a scale-in animation, attaches
 * HomeItemClickListener, and sizes the card to 80% of the screen width. The width lookup casts the
 * row context to AppCompatActivity, so the list must be hosted in one.
 */
package app.adapters

import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.GameItem
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import android.widget.ImageView
import android.widget.TextView

@Suppress("UNCHECKED_CAST")
class GameAdapter : ListAdapter<GameItem, RecyclerView.ViewHolder>(
    MixedItemCallback(2) as DiffUtil.ItemCallback<GameItem>
) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        GameViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.each_game, parent, false)
        )

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        (holder as GameViewHolder).bind(getItem(position))
    }

    class GameViewHolder(view: View) : RecyclerView.ViewHolder(view){
        companion object{
            const val viewType = 0
        }
        fun bind(item : GameItem) {
            val view = itemView
            Glide.with(view.context).load(item.image).into(view.findViewById<ImageView>(R.id.each_game_image))
            view.findViewById<TextView>(R.id.each_game_title).text = item.title
            view.findViewById<TextView>(R.id.each_game_des).text = item.des
            val slide_down_appear = AnimationSet(true)
            val mov: Animation =
                ScaleAnimation(0.5f, 1.0f, 0.5f, 1.0f, 1f, 1f)
            // Duration set on the set is applied to its child, giving a 1000 ms scale.
            slide_down_appear.duration = 1000
            slide_down_appear.addAnimation(mov)
            view.findViewById<View>(R.id.game_layout_id).startAnimation(slide_down_appear)
            view.findViewById<View>(R.id.each_game_card).setOnClickListener(HomeItemClickListener(view, item))
            val displaymetrics = DisplayMetrics()
            (view.context as AppCompatActivity).windowManager.defaultDisplay.getMetrics(
                displaymetrics
            )
            // E.g. a 1080 px wide display gives 864.0, and toInt truncates, so 1081 px gives 864
            // as well.
            val width = displaymetrics.widthPixels * 0.8
            val params = view.findViewById<View>(R.id.game_layout_id).layoutParams
            params.width = width.toInt()
            // Assigning layoutParams back is what triggers a new layout with the changed width.
            view.findViewById<View>(R.id.game_layout_id).layoutParams = params

        }
    }

}
