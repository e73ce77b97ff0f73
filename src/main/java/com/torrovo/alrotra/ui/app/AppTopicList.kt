/*
 * Lists the apps of a topic. It reads every document of the Topic collection, takes the package id
 * out of each document's store link, and runs one SearchLinkCoroutine per document. All of them
 * share TopicViewModel and one results list. TopicViewModel's topics feed ViewCallbackDispatcher,
 * which updates the screen.
 */
package com.torrovo.alrotra.ui.app

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.adapters.TopicAdapter
import app.ads3.DispatchingClickListener
import app.detail.SearchLinkCoroutine
import app.detail.TopicViewModel
import app.model.TopicItem
import app.ui.callbacks.ViewCallbackDispatcher
import com.torrovo.alrotra.studiotech.R
import device.DeviceInfo

/** The apps of a topic: each document of the Topic collection links one app. */
class AppTopicList : AppCompatActivity() {
    class Binding(val root: View, val listView: View)

    lateinit var binding: Binding
    val adapter = TopicAdapter()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_topic_list, null)
        binding = Binding(root, root.findViewById(R.id.topic_list))
        setContentView(root)
        root.findViewById<View>(R.id.topic_back).setOnClickListener(DispatchingClickListener(this))
        val viewModel = ViewModelProvider(this).get(TopicViewModel::class.java)
        viewModel.topics.observe(this, ViewCallbackDispatcher(this))
        // One list for the whole load. Every coroutine started below receives the same instance.
        val results = ArrayList<TopicItem>()
        viewModel.db.collection("Topic").get().addOnSuccessListener { documents ->
            for (document in documents) {
                val appId = document.getString("link")!!.replace("https://play.google.com/store/apps/details?id=", "")
                // Runs in the success callback, once per document, in the order the query returns
                // them.
                SearchLinkCoroutine(appId, DeviceInfo(), viewModel, results, document).run()
            }
        }
    }
}
