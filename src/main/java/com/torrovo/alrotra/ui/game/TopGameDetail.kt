package com.torrovo.alrotra.ui.game

import androidx.appcompat.app.AppCompatActivity

/** Featured game detail (its issue completes it). */
class TopGameDetail : AppCompatActivity()
