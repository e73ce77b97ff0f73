/*
 * Shows a featured game from the values in its launch intent and, when an app id is given, loads
 * the game's detail. onCreate inflates the layout, gathers its views into Binding and reads the
 * extras. It then wires the buttons, the screenshot list and the observer of detail to listener
 * objects that receive this activity. The store link is built from the app id, so it stays empty
 * when no id was passed.
 */
package com.torrovo.alrotra.ui.game

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import app.model.GameDetail
import app.ui.listeners.TopGameDetailClickListener
import app.ui.listeners.TopGameDetailListener
import app.widget.ItemClickSupport
import com.bumptech.glide.Glide
import com.torrovo.alrotra.studiotech.R

/** A featured game of the Home tab: extras "title", "appid" and "image". */
class TopGameDetail : AppCompatActivity() {
    /**
     * The layout's views, looked up once in onCreate; binding is lateinit, so it must not be read
     * before then.
     */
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
        // A missing extra becomes an empty id, which later skips loading.
        appId = intent.getStringExtra("appid") ?: ""
        if (appId.isNotEmpty()) link = GameDetailActivity.STORE + appId
        binding.title.text = intent.getStringExtra("title")
        // The header image view is looked up here because Binding does not hold it.
        Glide.with(this).load(intent.getStringExtra("image")).into(root.findViewById<ImageView>(R.id.top_detail_image))

        // The three buttons share one listener class and are told apart by the number passed with
        // each.
        binding.back.setOnClickListener(TopGameDetailClickListener(this, 0))
        binding.comment.setOnClickListener(TopGameDetailClickListener(this, 1))
        binding.openButton.setOnClickListener(TopGameDetailClickListener(this, 2))
        ItemClickSupport.addTo(binding.screenshotRecycler).setOnItemClickListener(TopGameDetailListener(this, 0))
        // The observer is tied to this activity's lifecycle, so it stops receiving detail once the
        // activity is destroyed.
        detail.observe(this, TopGameDetailListener(this, 1))

        // Without an app id there is nothing to load: the progress is hidden and loadGameDetail is
        // never called.
        if (appId.isEmpty()) {
            binding.progress.visibility = View.GONE
            return
        }
        loadGameDetail(appId, detail)
    }
}
