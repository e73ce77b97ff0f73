package com.torrovo.alrotra.ui.sponsor

import androidx.appcompat.app.AppCompatActivity

/** Sponsor screen (its issue completes it). */
class Sponsor : AppCompatActivity()
