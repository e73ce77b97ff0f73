package com.torrovo.alrotra.ui

import androidx.appcompat.app.AppCompatActivity

/** Premium subscription (its issue completes it). */
class PremiumActivity : AppCompatActivity()
