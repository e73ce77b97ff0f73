/*
 * Shows an app's detail page. It fills the title and icon from the extras and builds the store
 * link from the package id. The share, comment, back and action clicks go to
 * GameDetailClickListener modes 0, 1, 2 and 4. loadGameDetail asks the API for the detail and puts
 * it in detail, which a UiEventDispatcher renders into the root view. Screenshot item clicks go to
 * ViewCallbackDispatcher.
 */
package com.torrovo.alrotra.ui.game

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.res.Resources
import android.net.Uri
import android.os.Bundle
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import alrotra.ApiClient
import app.adapters.ScreenshotAdapter
import app.binding.GameDetailBinding
import app.model.GameDetail
import app.ui.callbacks.ViewCallbackDispatcher
import app.ui.dispatch.UiEventDispatcher
import app.ui.listeners.GameDetailClickListener
import app.widget.ItemClickSupport
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** An app's detail page: extras "id" (its package), "title", "icon" and "type". */
class GameDetailActivity : AppCompatActivity() {
    lateinit var binding: GameDetailBinding
    /**
     * Public and empty at start, so other code that gets this activity can fill and read it.
     */
    @JvmField var imageUrls = ArrayList<String>()
    @JvmField val screenshotAdapter = ScreenshotAdapter()
    @JvmField var appId = ""
    @JvmField var shareText = ""
    val detail = MutableLiveData<GameDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = GameDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        appId = intent.getStringExtra("id") ?: ""
        shareText = STORE + appId
        binding.titleText.text = intent.getStringExtra("title")
        // Glide loads the icon in the background and ties the request to this activity's
        // lifecycle.
        Glide.with(this).load(intent.getStringExtra("icon")).into(binding.iconImage)

        binding.shareButton.setOnClickListener(GameDetailClickListener(this, 0))
        binding.commentButton.setOnClickListener(GameDetailClickListener(this, 1))
        binding.backButton.setOnClickListener(GameDetailClickListener(this, 2))
        binding.actionButton.setOnClickListener(GameDetailClickListener(this, 4))
        ItemClickSupport.addTo(binding.root.findViewById<RecyclerView>(R.id.game_detail_recycler))
            .setOnItemClickListener(ViewCallbackDispatcher(this))
        // Registered before the request is sent, so the response always has an observer.
        detail.observe(this, UiEventDispatcher(this, binding.root))

        loadGameDetail(appId, detail)
    }

    /** The action button: the app's store page. */
    fun performAction() {
        // startActivity throws ActivityNotFoundException when no app can handle ACTION_VIEW for
        // the link. The catch turns that into a toast.
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(shareText)))
        } catch (e: ActivityNotFoundException) {
            Toast.makeText(this, "Impossible to open link", Toast.LENGTH_LONG).show()
        }
    }

    companion object {
        const val STORE = "https://play.google.com/store/apps/details?id="
    }
}

/** Asks the app-data API for the app's detail: it fills [detail], or a failure shows the toast. */
internal fun AppCompatActivity.loadGameDetail(appId: String, detail: MutableLiveData<GameDetail>) {
    // Shared by both failure paths so they show the same app_failed toast.
    fun failed() = Toast.makeText(this, R.string.app_failed, Toast.LENGTH_LONG).show()
    // The device's first locale, as in FullAppType. Country and language are sent with the
    // request.
    val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
    ApiClient.getInstance("https://api-server.example").searchService.getApp(appId, locale.country, locale.language)
        .enqueue(object : Callback<GameDetail> {
            override fun onResponse(call: Call<GameDetail>, response: Response<GameDetail>) {
                // A null body, as with an HTTP error, counts as a failure, so the screen gets
                // either the detail or a toast.
                response.body()?.let { detail.value = it } ?: failed()
            }

            override fun onFailure(call: Call<GameDetail>, t: Throwable) = failed()
        })
}
