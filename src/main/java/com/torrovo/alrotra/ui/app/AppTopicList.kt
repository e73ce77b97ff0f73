package com.torrovo.alrotra.ui.app

import androidx.appcompat.app.AppCompatActivity

/** Topic list screen (its issue completes it). */
class AppTopicList : AppCompatActivity()
