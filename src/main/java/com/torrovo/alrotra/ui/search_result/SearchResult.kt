package com.torrovo.alrotra.ui.search_result

import androidx.appcompat.app.AppCompatActivity

/** Search results (its issue completes it). */
class SearchResult : AppCompatActivity() {
    var searchQuery = ""
}
