package com.torrovo.alrotra.ui.app

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.adapters.TopicAdapter

/** Topic list screen (its issue completes it). */
class AppTopicList : AppCompatActivity() {
    class Binding(val root: View, val listView: View)

    lateinit var binding: Binding
    val adapter = TopicAdapter()
}
