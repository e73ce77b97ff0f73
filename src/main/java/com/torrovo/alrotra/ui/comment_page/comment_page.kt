package com.torrovo.alrotra.ui.comment_page

import androidx.appcompat.app.AppCompatActivity

/** Comments screen (its issue completes it). */
class comment_page : AppCompatActivity()
