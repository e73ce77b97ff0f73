package com.torrovo.alrotra.ui.game

import androidx.appcompat.app.AppCompatActivity

/** App detail screen (its issue completes it). */
class GameDetailActivity : AppCompatActivity()
