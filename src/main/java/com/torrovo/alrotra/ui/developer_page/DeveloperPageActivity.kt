package com.torrovo.alrotra.ui.developer_page

import androidx.appcompat.app.AppCompatActivity
import app.adapters.TopGameAdapter2

/** Developer page (its issue completes it). */
class DeveloperPageActivity : AppCompatActivity() {
    lateinit var adapter: TopGameAdapter2
}
