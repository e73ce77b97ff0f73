package com.torrovo.studio.checkinpass.views

import androidx.appcompat.app.AppCompatActivity

/** Check-in leaderboard (its issue completes it). */
class BoardActivity : AppCompatActivity()
