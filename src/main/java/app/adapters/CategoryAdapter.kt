/*
 * Lists CategoryBanner values as each_category cards, each with a name and an image loaded by
 * Glide. Each bind starts a slide-and-fade entry animation on the card before filling it, then
 * attaches a HomeItemClickListener that carries the bound banner. Diffing uses ItemDiffCallback
 * type 4, which treats two banners as the same item with the same contents only when they are
 * equal.
 */
package app.adapters

import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AlphaAnimation
import android.view.animation.AnimationSet
import android.view.animation.TranslateAnimation
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.model.CategoryBanner
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

/**
 * Type 4 must match the CategoryBanner element type. A mismatch would make the callback's casts
 * throw ClassCastException.
 */
class CategoryAdapter : ListAdapter<CategoryBanner, CategoryAdapter.CategoryHolder>(ItemDiffCallback(4) as DiffUtil.ItemCallback<CategoryBanner>) {
    override fun onBindViewHolder(holder: CategoryHolder, position: Int) {
        val category = getItem(position)
        with(holder.itemView) {
            val zoomAnimation = AnimationSet(true)
            // TranslateAnimation takes pixel offsets: the card starts 130 px to the right of its
            // place and slides to offset 0 over 800 ms, with no vertical movement.
            val slideAnimation = TranslateAnimation(130F, 0F, 0F, 0F)
            val fadeAnimation = AlphaAnimation(0.0F, 1.0F)
            slideAnimation.duration = 800L
            zoomAnimation.addAnimation(slideAnimation)
            zoomAnimation.addAnimation(fadeAnimation)
            findViewById<CardView>(R.id.category_card).startAnimation(zoomAnimation)
            findViewById<TextView>(R.id.category_name).text = category.name
            // The banner's image string is parsed into a Uri before loading, so Glide receives a
            // Uri model rather than a plain string.
            Glide.with(this.context)
                    .load(Uri.parse(category.image))
                    .into(findViewById<ImageView>(R.id.category_image))
            findViewById<CardView>(R.id.category_card).setOnClickListener(HomeItemClickListener(this, category))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CategoryHolder {
        return CategoryHolder(LayoutInflater.from(parent.context).inflate(R.layout.each_category, parent, false))
    }

    class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        companion object {
            const val defaultPosition = 0
        }
    }

}
