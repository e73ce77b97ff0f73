/*
 * Shows one developer's apps. It sets the developer's name as the title and gives the list a
 * vertical layout. It then starts DeveloperAppsCoroutine, which writes to
 * DeveloperPageViewModel.results, and a UiEventDispatcher holding the binding renders those
 * results.
 */
package com.torrovo.alrotra.ui.developer_page

import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.DeveloperAppAdapter
import app.ads3.DispatchingClickListener
import app.developer.DeveloperPageBinding
import app.ui.dispatch.UiEventDispatcher
import com.torrovo.alrotra.studiotech.R
import ui.developer.DeveloperAppsCoroutine
import ui.developer.DeveloperPageViewModel

/** A developer's apps: extras "developer" (the developer's id) and "url". */
class DeveloperPageActivity : AppCompatActivity() {
    lateinit var adapter: DeveloperAppAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DeveloperPageBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // A missing extra gives an empty string, which is both shown and searched for.
        val developer = intent.getStringExtra("developer") ?: ""
        binding.root.findViewById<TextView>(R.id.developer_name).text = developer
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.back.setOnClickListener(DispatchingClickListener(this))
        val viewModel = ViewModelProvider(this).get(DeveloperPageViewModel::class.java)
        // The observer is registered before the coroutine starts, and LiveData delivers the latest
        // value to it.
        viewModel.results.observe(this, UiEventDispatcher(binding, this))
        DeveloperAppsCoroutine(developer, viewModel).start()
    }
}
