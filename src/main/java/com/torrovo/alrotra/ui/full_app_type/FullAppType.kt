package com.torrovo.alrotra.ui.full_app_type

import androidx.appcompat.app.AppCompatActivity

/** Full list of one category (its issue completes it). */
class FullAppType : AppCompatActivity()
