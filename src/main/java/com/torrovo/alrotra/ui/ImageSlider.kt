/*
 * Shows a swipeable pager of full images built from the URL list passed in, starting at the given
 * page. A menu button goes to a shared dispatcher, and saveImage saves whichever page is on
 * screen, with this activity as the save listener.
 */
package com.torrovo.alrotra.ui

import alrotra.ImageSaver
import alrotra.SaveListener
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.viewpager2.widget.ViewPager2
import app.adapters.OriginPicAdapter
import app.ads3.DispatchingClickListener
import com.torrovo.alrotra.studiotech.R

/** Pages through images: extras "url" (the list) and "position" (the first shown). */
class ImageSlider : AppCompatActivity(), SaveListener {
    private lateinit var pager: ViewPager2
    private var urls = ArrayList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_image_slider)
        // A missing extra gives an empty list rather than null.
        urls = intent.getStringArrayListExtra("url") ?: ArrayList()
        pager = findViewById(R.id.slider_pager)
        pager.adapter = OriginPicAdapter(this, urls)
        // Passing false jumps straight to the starting page with no scroll animation. A missing
        // "position" gives page 0.
        pager.setCurrentItem(intent.getIntExtra("position", 0), false)
        findViewById<View>(R.id.slider_menu).setOnClickListener(DispatchingClickListener(this))
        findViewById<View>(R.id.slider_back).setOnClickListener { finish() }
    }

    /** Saves the image on screen to the gallery. */
    fun saveImage() {
        // The pager and urls share one list, so currentItem is the index of the URL on screen.
        ImageSaver(this, this).save(urls[pager.currentItem])
    }
}
