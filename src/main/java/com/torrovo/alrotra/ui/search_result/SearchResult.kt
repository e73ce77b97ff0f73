/*
 * Shows the apps found for a searched text or category: onCreate sets the title and the list,
 * observes ResultViewModel, and starts GetResultCoroutine with the title and the category extra.
 */
package com.torrovo.alrotra.ui.search_result

import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.SearchResultAdapter
import app.result.GetResultCoroutine
import app.result.ResultViewModel
import app.ui.callbacks.ViewCallbackDispatcher
import com.torrovo.alrotra.studiotech.R
import kotlinx.coroutines.launch

/** Apps found for a search: extras "title" (the text searched) and "category" ("yes" for a category card). */
class SearchResult : AppCompatActivity() {
    var searchQuery = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_search_result)
        // A missing title becomes an empty string, which is both shown and passed to the search.
        val title = intent.getStringExtra("title") ?: ""
        findViewById<TextView>(R.id.search_title).text = title
        findViewById<View>(R.id.search_back).setOnClickListener { finish() }
        val adapter = SearchResultAdapter()
        val list = findViewById<RecyclerView>(R.id.search_recycler)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = adapter

        val viewModel = ViewModelProvider(this).get(ResultViewModel::class.java)
        viewModel.queryLive.observe(this, ViewCallbackDispatcher(this))
        // The first answer ends loading; a null answer shows the empty message and clears the
        // list, since submitList takes null as no items.
        viewModel.resultLive.observe(this) { found ->
            findViewById<View>(R.id.search_progress).visibility = View.GONE
            findViewById<View>(R.id.search_empty).visibility = if (found == null) View.VISIBLE else View.GONE
            adapter.submitList(found?.result)
        }
        // lifecycleScope cancels the search if the activity is destroyed before it ends; a missing
        // category extra is passed as an empty string.
        lifecycleScope.launch { GetResultCoroutine(viewModel, title, intent.getStringExtra("category") ?: "")() }
    }
}
