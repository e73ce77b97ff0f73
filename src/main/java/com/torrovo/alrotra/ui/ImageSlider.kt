package com.torrovo.alrotra.ui

import androidx.appcompat.app.AppCompatActivity

/** Full-screen image pager (its issue completes it). */
class ImageSlider : AppCompatActivity() {
    fun saveImage() {}
}
