/*
 * Tests for the home screen of MainActivity, for its show-more screen FullAppType, and for the
 * failure toast when the app API is unreachable. The featured games come from a Firestore document
 * that the test seeds, while the category rows and their apps come from the server started by
 * Screens. Each click is checked through the Intent the shadow activity recorded. The extras
 * "appid", "id" and "real title" show which key each screen hands to the next.
 */
package com.torrovo.alrotra.ui

import android.view.View
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.Timestamp
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.full_app_type.FullAppType
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.game.TopGameDetail
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest {
    /**
     * Writes parallel lists in which index i of title, short des, Link and image describes one
     * game. The lists are kept at three entries each, which is the featured count the first test
     * waits for. The first Link carries a package id, so a click can be traced to an appid.
     */
    private fun seedFeatured() {
        FirebaseFirestore.getInstance().collection("Apps").document("featured").set(mapOf(
            "title" to listOf("A", "B", "C"), "short des" to listOf("a", "b", "c"),
            "Link" to listOf("https://play.google.com/store/apps/details?id=com.example.starrunner", "x", "y"),
            "image" to listOf("i1", "i2", "i3"), "date" to Timestamp.now()))
    }

    @Test fun showsFeaturedGamesAndOneRowPerCategory() {
        Screens.startServer()
        seedFeatured()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val games = main.findViewById<RecyclerView>(R.id.game_recycler)
        val rows = main.findViewById<RecyclerView>(R.id.app_recycler)
        // Waits for 3 featured cards and 4 category rows together, so the progress check below
        // runs only after both lists have loaded.
        assertTrue(Screens.waitFor { games.adapter?.itemCount == 3 && rows.adapter?.itemCount == 4 })
        assertEquals(View.GONE, main.findViewById<View>(R.id.progress_bar).visibility)
        // Reads the titles straight from currentList of the first adapter inside the
        // ConcatAdapter. This asserts the row order without needing all four rows to be laid out.
        val titles = (0 until 4).map { (rows.adapter as androidx.recyclerview.widget.ConcatAdapter).adapters[0]
            .let { a -> (a as app.adapters.AppRecyclerAdapter).currentList[it].title } }
        assertEquals(listOf("Top free", "Top paid", "Top grossing", "New releases"), titles)

        Screens.layout(main)
        // Clicking the first card passes "com.example.starrunner", the part of the first Link
        // after "id=", as "appid".
        games.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.each_game_card).performClick()
        val next = shadowOf(main).nextStartedActivity
        assertEquals(TopGameDetail::class.java.name, next.component!!.className)
        assertEquals("com.example.starrunner", next.getStringExtra("appid"))

        val firstRow = rows.findViewHolderForAdapterPosition(0)!!.itemView
        firstRow.findViewById<View>(R.id.each_app_recycler_show).performClick()
        val show = shadowOf(main).nextStartedActivity
        assertEquals(FullAppType::class.java.name, show.component!!.className)
        // The show button sends the key "TOP_FREE" as "real title", separate from the display
        // title "Top free".
        assertEquals("TOP_FREE", show.getStringExtra("real title"))

        // Row 1 is "Top paid"; its app_items is a nested RecyclerView, and its first item opens
        // GameDetailActivity with the app's package as "id".
        val secondRow = rows.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<RecyclerView>(R.id.app_items)
        secondRow.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.each_item_layout1).performClick()
        val detail = shadowOf(main).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("com.example.wordgarden", detail.getStringExtra("id"))
    }

    @Test fun showMoreListsTheCategoryAndInstallOpensTheStore() {
        Screens.startServer()
        // Opens FullAppType directly with the same pair of title extras that the show button
        // sends.
        val intent = android.content.Intent(main(), FullAppType::class.java)
            .putExtra("title", "Top free").putExtra("real title", "TOP_FREE")
        val screen = Robolectric.buildActivity(FullAppType::class.java, intent).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.full_type_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 4 })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.type_progress).visibility)
        Screens.layout(screen)
        // Install fires ACTION_VIEW with the store page of the first listed app as its data.
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.type_install).performClick()
        val store = shadowOf(screen).nextStartedActivity
        assertEquals(android.content.Intent.ACTION_VIEW, store.action)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.starrunner", store.dataString)
        screen.findViewById<View>(R.id.back_full_type).performClick()
        assertTrue(screen.isFinishing)
    }

    @Test fun apiDownShowsTheFailureToast() {
        Screens.startServer()
        val previous = System.getProperty("api.url")
        System.setProperty("api.url", "http://127.0.0.1:9")
        // Clearing the shared instance makes the next client be built anew with the changed
        // api.url; a client left from an earlier test would otherwise keep the old address.
        alrotra.ApiClient.instance = null
        try {
            Robolectric.buildActivity(MainActivity::class.java).setup()
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
            assertEquals(main().getString(R.string.load_fail), ShadowToast.getTextOfLatestToast())
        } finally {
            // Cleared again and the property restored or removed, so the unreachable URL does not
            // leak into later tests.
            alrotra.ApiClient.instance = null
            if (previous != null) System.setProperty("api.url", previous) else System.clearProperty("api.url")
        }
    }

    /**
     * Despite its name, this returns the application, which serves as the Context for Intents and
     * string lookups.
     */
    private fun main() = org.robolectric.RuntimeEnvironment.getApplication()
}
