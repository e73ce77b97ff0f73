package com.torrovo.alrotra.ui.game

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.os.ConfigurationCompat
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import alrotra.ApiClient
import app.model.GameDetail
import app.ui.listeners.TopGameDetailClickListener
import app.ui.listeners.TopGameDetailListener
import app.widget.ItemClickSupport
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/** A featured game of the Home tab: extras "title", "appid" and "image". */
class TopGameDetail : AppCompatActivity() {
    class Binding(
        @JvmField val root: View,
        @JvmField val openButton: View,
        @JvmField val detailLayout: View,
        @JvmField val icon: ImageView,
        @JvmField val title: TextView,
        @JvmField val description: TextView,
        @JvmField val screenshotRecycler: RecyclerView,
        @JvmField val progress: View,
        @JvmField val back: View,
        @JvmField val comment: View
    )

    lateinit var binding: Binding
    @JvmField var appId = ""
    @JvmField var link = ""
    @JvmField var screenshotUrls = ArrayList<String>()
    val detail = MutableLiveData<GameDetail>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_top_game_detail, null)
        binding = Binding(root, root.findViewById(R.id.top_detail_open), root.findViewById(R.id.top_detail_layout),
            root.findViewById(R.id.top_detail_icon), root.findViewById(R.id.top_detail_title),
            root.findViewById(R.id.top_detail_description), root.findViewById(R.id.top_detail_screenshots),
            root.findViewById(R.id.top_detail_progress), root.findViewById(R.id.top_detail_back),
            root.findViewById(R.id.top_detail_comment))
        setContentView(root)
        appId = intent.getStringExtra("appid") ?: ""
        if (appId.isNotEmpty()) link = GameDetailActivity.STORE + appId
        binding.title.text = intent.getStringExtra("title")
        Glide.with(this).load(intent.getStringExtra("image")).into(root.findViewById<ImageView>(R.id.top_detail_image))

        binding.back.setOnClickListener(TopGameDetailClickListener(this, 0))
        binding.comment.setOnClickListener(TopGameDetailClickListener(this, 1))
        binding.openButton.setOnClickListener(TopGameDetailClickListener(this, 2))
        ItemClickSupport.addTo(binding.screenshotRecycler).setOnItemClickListener(TopGameDetailListener(this, 0))
        detail.observe(this, TopGameDetailListener(this, 1))

        if (appId.isEmpty()) return
        val locale = ConfigurationCompat.getLocales(Resources.getSystem().configuration)[0]!!
        ApiClient.getInstance("https://api-server.example").searchService.getApp(appId, locale.country, locale.language)
            .enqueue(object : Callback<GameDetail> {
                override fun onResponse(call: Call<GameDetail>, response: Response<GameDetail>) {
                    response.body()?.let { detail.value = it } ?: failed()
                }

                override fun onFailure(call: Call<GameDetail>, t: Throwable) = failed()
            })
    }

    private fun failed() {
        Toast.makeText(this, R.string.app_failed, Toast.LENGTH_LONG).show()
    }
}
