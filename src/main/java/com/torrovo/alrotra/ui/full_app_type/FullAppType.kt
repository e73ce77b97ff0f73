/*
 * Shows every app of one Home category. It sets the title, gives the list a vertical layout and
 * asks the API server for the collection named by "real title", using the device's country and
 * language. A body with a result is published to apps, which ViewCallbackDispatcher renders. A
 * missing result, an HTTP error or a network failure shows the load_fail toast instead.
 */
package com.torrovo.alrotra.ui.full_app_type

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alrotra.ApiClient
import app.adapters.FullTypeAdapter
import app.ads3.DispatchingClickListener
import app.model.AppList
import app.model.AppSummaryItem
import app.ui.callbacks.ViewCallbackDispatcher
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** All apps of one Home category ("show" on its row): extras "title" and "real title" (the type). */
class FullAppType : AppCompatActivity() {
    class Binding(val root: View, val stateView: ProgressBar, val contentView: RecyclerView, val back: View, val title: TextView)

    lateinit var binding: Binding
    val adapter = FullTypeAdapter()
    /**
     * Set only from the Retrofit callback. Its observer is the only path from the data to the
     * screen.
     */
    val apps = MutableLiveData<ArrayList<AppSummaryItem>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_full_app_type, null)
        binding = Binding(root, root.findViewById(R.id.type_progress), root.findViewById(R.id.full_type_recycler),
            root.findViewById(R.id.back_full_type), root.findViewById(R.id.full_type_title))
        setContentView(root)
        // A missing title leaves the text empty.
        binding.title.text = intent.getStringExtra("title")
        binding.contentView.layoutManager = LinearLayoutManager(this)
        binding.back.setOnClickListener(DispatchingClickListener(this))
        apps.observe(this, ViewCallbackDispatcher(this))

        // Resources.getSystem uses the device's locale list, not this app's, and takes the first
        // entry. For en_US the call gets country "US" and language "en".
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
        ApiClient.getInstance("https://api-server.example").searchService
            .getCollection(intent.getStringExtra("real title") ?: "", null, locale.country, locale.language)
            .enqueue(object : Callback<AppList> {
                override fun onResponse(call: Call<AppList>, response: Response<AppList>) {
                    // onResponse also runs for HTTP errors, where body() is null. Retrofit on
                    // Android calls back on the main thread, so setting value directly is allowed.
                    response.body()?.result?.let { apps.value = it }
                        ?: Toast.makeText(this@FullAppType, R.string.load_fail, Toast.LENGTH_LONG).show()
                }

                override fun onFailure(call: Call<AppList>, t: Throwable) {
                    Toast.makeText(this@FullAppType, R.string.load_fail, Toast.LENGTH_LONG).show()
                }
            })
    }
}
