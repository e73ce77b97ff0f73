/*
 * Tests for search: the category cards on the search tab, the list and empty state of
 * SearchResult, and AppTopicList built from Topic documents. Each test seeds its categories and
 * topics in Firestore, while search hits come from the server started before every test.
 * Screens.withApiFailing runs one test with the API answering 503. SearchResult is always opened
 * through the search helper, which passes the query as "title" together with a "category" flag.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.AppTopicList
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.search_result.SearchResult
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SearchTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun server() {
        Screens.startServer()
    }

    @Test fun searchTabShowsTheCategoriesAndACardSearchesIt() {
        val db = FirebaseFirestore.getInstance()
        // Seeds two categories with every field filled, which gives the card count of 2 asserted
        // below.
        for (name in listOf("Puzzle", "Tools")) db.collection("Categories").document(name)
            .set(mapOf("name" to name, "title" to name, "textcolor" to "#FFFFFF", "background" to "#000000", "image" to "i"))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_search
        // Uses a safe call because search_category is null until the tab's content is in place.
        assertTrue(Screens.waitFor { main.findViewById<RecyclerView>(R.id.search_category)?.adapter?.itemCount == 2 })
        Screens.layout(main)
        val cards = main.findViewById<RecyclerView>(R.id.search_category)
        cards.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.category_card).performClick()
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchResult::class.java.name, search.component!!.className)
        assertEquals("Puzzle", search.getStringExtra("title"))
        // A card sends "yes" as "category" along with its title, while a plain search in these
        // tests passes "".
        assertEquals("yes", search.getStringExtra("category"))
    }

    /**
     * Builds SearchResult with the query as "title" and the given "category" flag.
     */
    private fun search(text: String, category: String) = Robolectric.buildActivity(SearchResult::class.java,
        Intent(app, SearchResult::class.java).putExtra("title", text).putExtra("category", category)).setup().get()

    @Test fun searchListsTheFoundAppsAndOpensThem() {
        val result = search("Puzzle", "yes")
        val list = result.findViewById<RecyclerView>(R.id.search_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        // searchQuery holds the "title" extra the screen was opened with.
        assertEquals("Puzzle", result.searchQuery)
        Screens.layout(result)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Block Puzzle", row.findViewById<TextView>(R.id.result_text).text.toString())
        row.findViewById<View>(R.id.search_layout).performClick()
        val detail = shadowOf(result).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("com.example.blockpuzzle", detail.getStringExtra("id"))
        // The install button opens the store page of the same app whose row was clicked.
        row.findViewById<View>(R.id.result_install).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.blockpuzzle", shadowOf(result).nextStartedActivity.dataString)
    }

    @Test fun aSearchThatFindsNothingShowsTheEmptyState() {
        // An unmatched query with an empty category must end with the empty view shown and the
        // progress bar hidden.
        val result = search("zzzz", "")
        assertTrue(Screens.waitFor { result.findViewById<View>(R.id.search_empty).visibility == View.VISIBLE })
        assertEquals(View.GONE, result.findViewById<View>(R.id.search_progress).visibility)
    }

    /**
     * The whole body runs while the API answers 503, and a refused search must end in the same
     * empty state as a search that finds nothing.
     */
    @Test fun aSearchTheServerRefusesShowsTheEmptyState() = Screens.withApiFailing(503) {
        val result = search("Puzzle", "yes")
        assertTrue(Screens.waitFor { result.findViewById<View>(R.id.search_empty).visibility == View.VISIBLE })
        assertEquals(View.GONE, result.findViewById<View>(R.id.search_progress).visibility)
    }

    @Test fun topicListShowsTheLinkedApps() {
        val db = FirebaseFirestore.getInstance()
        // Each Topic document holds one store link, and its package becomes the app shown in that
        // row.
        db.collection("Topic").document("1").set(mapOf("link" to "https://play.google.com/store/apps/details?id=com.example.pocketnotes"))
        db.collection("Topic").document("2").set(mapOf("link" to "https://play.google.com/store/apps/details?id=com.example.unitconverter"))
        val topics = Robolectric.buildActivity(AppTopicList::class.java).setup().get()
        val list = topics.findViewById<RecyclerView>(R.id.topic_list)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        Screens.layout(topics)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.topic_layout).performClick()
        val detail = shadowOf(topics).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, detail.component!!.className)
        // The back button finishes the activity.
        topics.findViewById<View>(R.id.topic_back).performClick()
        assertTrue(topics.isFinishing)
    }
}
