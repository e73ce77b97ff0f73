/*
 * Shows one screenshot: it inflates the image detail layout, binds its two image views and loads
 * the "url" extra into the screenshot view with Glide. The same url is passed to a
 * HomeItemClickListener attached to the action image, so the image shown and that listener both
 * use one value.
 */
package com.torrovo.freetoplaygame.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import binding.ImageDetailBinding
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings
import app.adapters.HomeItemClickListener

class ImageDetailActivity : AppCompatActivity() {

    /**
     * Assigned in onCreate before any read.
     */
    private lateinit var binding: ImageDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = LayoutInflater.from(this).inflate(R.layout.activity_image_detail, null, false)

        // Each missing view throws with its resource name before setContentView, so no partial
        // screen is shown.
        val foundAction: View? = ViewBindings.findChildViewById<View>(view, R.id.image_action)
        val imageAction = foundAction as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.image_action))
        val foundScreenshot: View? = ViewBindings.findChildViewById<View>(view, R.id.screenshot_detail)
        val screenshotDetail = foundScreenshot as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.screenshot_detail))

        val root = view as ConstraintLayout
        binding = ImageDetailBinding(root, imageAction, screenshotDetail)
        setContentView(root)

        val extras: Bundle? = intent.extras
        // Null when the intent has no extras or no "url" key, and that null goes to both Glide and
        // the click listener.
        val url = extras?.getString("url")

        // Glide.with(this) ties the request to this activity's lifecycle, so the load is cancelled
        // when the activity is destroyed.
        Glide
            .with(this)
            .load(url)
            .into(binding.screenshotDetail)

        binding.imageAction.setOnClickListener(HomeItemClickListener(url, this))
    }
}
