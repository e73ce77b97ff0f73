package com.torrovo.alrotra.ui.share_app

import androidx.appcompat.app.AppCompatActivity
import com.torrovo.alrotra.databinding.DetailBinding2

/** Share an app to Community (its issue completes it). */
class ShareAppActivity : AppCompatActivity() {
    lateinit var binding: DetailBinding2
}
