package com.torrovo.alrotra.ui.game

import androidx.appcompat.app.AppCompatActivity
import app.adapters.ScreenshotAdapter
import app.binding.GameDetailBinding

/** App detail screen (its issue completes it). */
class GameDetailActivity : AppCompatActivity() {
    lateinit var binding: GameDetailBinding
    @JvmField var imageUrls = ArrayList<String>()
    @JvmField val screenshotAdapter = ScreenshotAdapter()
    var appId = ""
    var shareText = ""

    fun performAction() {}
}
