package com.torrovo.alrotra.ui.developer_page

import androidx.appcompat.app.AppCompatActivity

/** Developer page (its issue completes it). */
class DeveloperPageActivity : AppCompatActivity()
