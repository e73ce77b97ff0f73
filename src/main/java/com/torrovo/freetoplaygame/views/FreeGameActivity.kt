package com.torrovo.freetoplaygame.views

import androidx.appcompat.app.AppCompatActivity

/** Free-to-play games list (its issue completes it). */
class FreeGameActivity : AppCompatActivity()
