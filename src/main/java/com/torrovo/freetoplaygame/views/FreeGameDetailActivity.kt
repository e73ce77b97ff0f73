/*
 * Builds a game detail screen by inflating its layout, looking up each required child view by id
 * and wrapping them in a FreeGameDetailBinding. It reads the title, description and id extras from
 * the launching intent, shows the title and description at once, and asks the view model to load
 * the game only when an id is present. Finish and share clicks both go to ButtonClickListener,
 * told apart by the codes 0 and 1. UI events from the view model are passed to a TaggedCallback
 * that holds the binding. The binding field is set in onCreate and cleared in onDestroy.
 */
package com.torrovo.freetoplaygame.views

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import core.ButtonClickListener
import core.FreeGameViewModel
import databinding.FreeGameDetailBinding
import app.callbacks.TaggedCallback
import com.torrovo.alrotra.studiotech.R
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBindings

class FreeGameDetailActivity : AppCompatActivity() {
    /**
     * Non-null only between onCreate and onDestroy, so the !! reads below depend on running inside
     * that window.
     */
    @JvmField var binding: FreeGameDetailBinding? = null
    /**
     * viewModels() ties the view model to this activity, so it is kept across configuration
     * changes instead of being rebuilt with the views.
     */
    private val viewModel: FreeGameViewModel by viewModels()

    @JvmField var gameUrl: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and not attached, so the hierarchy stays detached until
        // setContentView attaches its root.
        val view = LayoutInflater.from(this).inflate(R.layout.activity_free_game_detail, null, false)

        // Finds a required child of the inflated layout or fails with the missing view's resource name
        @Suppress("UNCHECKED_CAST")
        fun <T : View> requireView(id: Int): T {
            // The cast to T is unchecked, so a view of another type passes here and fails with a
            // ClassCastException where the caller assigns it.
            val found: View? = ViewBindings.findChildViewById(view, id)
            return found as T?
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
        }

        // Each lookup throws on the first missing id, which aborts onCreate before setContentView
        // runs.
        val dateView = requireView<TextView>(R.id.free_game_detail_date)
        val desLayout = requireView<LinearLayout>(R.id.free_game_detail_des_layout)
        val developerView = requireView<TextView>(R.id.free_game_detail_developer)
        val finishLayout = requireView<RelativeLayout>(R.id.free_game_detail_finish)
        val genreView = requireView<TextView>(R.id.free_game_detail_genre)
        val infoLayout = requireView<LinearLayout>(R.id.free_game_detail_info)
        val linkView = requireView<TextView>(R.id.free_game_detail_link)
        val longDesView = requireView<TextView>(R.id.free_game_detail_long_des)
        val platformView = requireView<TextView>(R.id.free_game_detail_platform)
        val progressBar = requireView<ProgressBar>(R.id.free_game_detail_progress)
        val publisherView = requireView<TextView>(R.id.free_game_detail_publisher)
        val graphicsView = requireView<TextView>(R.id.free_game_detail_require_graphics)
        val memoryView = requireView<TextView>(R.id.free_game_detail_require_memory)
        val osView = requireView<TextView>(R.id.free_game_detail_require_os)
        val processorView = requireView<TextView>(R.id.free_game_detail_require_processor)
        val storageView = requireView<TextView>(R.id.free_game_detail_require_storage)
        val requirementLayout = requireView<LinearLayout>(R.id.free_game_detail_requirement)
        val shareLayout = requireView<RelativeLayout>(R.id.free_game_detail_share)
        val shortDesView = requireView<TextView>(R.id.free_game_detail_short_des)
        val thumbnailView = requireView<ImageView>(R.id.free_game_detail_thumbnail)
        val titleView = requireView<TextView>(R.id.free_game_detail_title)
        val topBar = requireView<RelativeLayout>(R.id.free_game_detail_topbar)
        val screenshotList = requireView<RecyclerView>(R.id.screenshot_listview)

        // Assumes the layout root is a ConstraintLayout; any other root type throws a
        // ClassCastException here.
        val root = view as ConstraintLayout
        // Arguments are positional: two TextViews passed in swapped order would still compile but
        // fill the wrong fields.
        binding = FreeGameDetailBinding(
            root, dateView, desLayout, developerView, finishLayout, genreView, infoLayout,
            linkView, longDesView, platformView, progressBar, publisherView, graphicsView,
            memoryView, osView, processorView, storageView, requirementLayout, shareLayout,
            shortDesView, thumbnailView, titleView, topBar, screenshotList
        )
        setContentView(root)

        // statusBarColor exists only from API 21, so older devices keep their default status bar
        // color.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.statusBarColor = ContextCompat.getColor(this, R.color.backgroundGrey)
        }

        // When the intent carries no extras, title, description and id are all null.
        val extras = intent.extras
        val title = extras?.getString("title")
        val description = extras?.getString("description")
        val id = extras?.getString("id")

        // A null or empty id skips loading, leaving only the intent's title and description on
        // screen.
        if (!id.isNullOrEmpty()) {
            viewModel.loadGame(id)
        }

        binding!!.title.text = title
        binding!!.shortDes.text = description
        binding!!.finish.setOnClickListener(ButtonClickListener(this, 0))
        binding!!.share.setOnClickListener(ButtonClickListener(this, 1))

        // TaggedCallback gets the binding object itself, not the field, so it still holds it after
        // onDestroy sets the field to null.
        viewModel.uiEvents.observe(this, TaggedCallback(binding!!, this))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops this activity's reference to the destroyed view hierarchy.
        binding = null
    }
}
