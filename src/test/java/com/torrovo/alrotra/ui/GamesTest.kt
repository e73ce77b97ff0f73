/*
 * Robolectric tests for the games tab of MainActivity and for the free-to-play list, detail and
 * image screens. Every test builds an activity and asserts through Screens.waitFor that an adapter
 * reached an exact item count. It then calls Screens.layout so view holders exist, clicks a view
 * and reads the Intent the shadow activity recorded. The asserted counts and texts, such as 3, 2
 * and 4 rows, "Orbit Arena" and "4 GB", come from the data Screens' server serves, so changing
 * that data means changing these expectations.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.search_result.SearchResult
import com.torrovo.freetoplaygame.views.FreeGameActivity
import com.torrovo.freetoplaygame.views.FreeGameDetailActivity
import com.torrovo.freetoplaygame.views.ImageDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GamesTest {
    /**
     * A getter rather than a stored value, so each access returns the application of the current
     * Robolectric run.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Runs before each test, so the server is started before any activity is built.
     */
    @Before fun server() {
        Screens.startServer()
    }

    @Test fun gamesTabShowsItsRowsAndButtons() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the games item is what brings the tab in, and the recyclers are looked up only
        // after waitFor sees top_kids_recycler, because findViewById returns null until that view
        // is in the hierarchy.
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_games
        Screens.waitFor { main.findViewById<View>(R.id.top_kids_recycler) != null }
        val kids = main.findViewById<RecyclerView>(R.id.top_kids_recycler)
        val recommend = main.findViewById<RecyclerView>(R.id.recommend_game_recycler)
        val top = main.findViewById<RecyclerView>(R.id.top_game_recycler)
        // All three counts sit in one condition, so the test moves on only when every list is
        // full; for example, kids at 3 with top still at 0 keeps it waiting.
        assertTrue(Screens.waitFor { kids.adapter?.itemCount == 3 && recommend.adapter?.itemCount == 2 && top.adapter?.itemCount == 4 })
        assertEquals(View.GONE, main.findViewById<View>(R.id.game_progress).visibility)
        // Forces layout because findViewHolderForAdapterPosition only finds holders for rows that
        // were laid out, and a null result would fail at the !! below.
        Screens.layout(main)

        val first = recommend.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Puzzle", first.findViewById<TextView>(R.id.recommend_title).text.toString())
        first.findViewById<View>(R.id.recommend_more).performClick()
        // nextStartedActivity removes the recorded Intent from the queue, so each click is
        // followed by exactly one read, and a second read would return the next Intent or null.
        val search = shadowOf(main).nextStartedActivity
        assertEquals(SearchResult::class.java.name, search.component!!.className)
        assertEquals("Puzzle", search.getStringExtra("title"))

        // The click goes to game_layout inside the row, not to the row itself, because that inner
        // view is the one that starts GameDetailActivity.
        top.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.game_layout).performClick()
        assertEquals(GameDetailActivity::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)

        main.findViewById<View>(R.id.game_chat).performClick()
        assertEquals(ChatIntro::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
        main.findViewById<View>(R.id.game_free).performClick()
        val free = shadowOf(main).nextStartedActivity
        assertEquals(FreeGameActivity::class.java.name, free.component!!.className)
        // The default of false means that a missing isPremium extra fails this assertion, just as
        // a false value would.
        assertTrue(free.getBooleanExtra("isPremium", false))
    }

    @Test fun freeGamesListOpensAGame() {
        val list = Robolectric.buildActivity(FreeGameActivity::class.java).setup().get()
        val games = list.findViewById<RecyclerView>(R.id.free_game_recycler)
        assertTrue(Screens.waitFor { games.adapter?.itemCount == 3 })
        Screens.layout(list)
        // Position 1 is the second game, and its "id" "2" and title "Orbit Arena" show that the
        // extras come from the clicked row rather than the first one.
        games.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        val next = shadowOf(list).nextStartedActivity
        assertEquals(FreeGameDetailActivity::class.java.name, next.component!!.className)
        assertEquals("2", next.getStringExtra("id"))
        assertEquals("Orbit Arena", next.getStringExtra("title"))
        list.findViewById<View>(R.id.free_game_back).performClick()
        assertTrue(list.isFinishing)
    }

    @Test fun freeGamesServerDownShowsTheToast() {
        // The old value is put back in finally, so later tests in the same JVM see the original
        // URL even when an assertion fails.
        val url = System.getProperty("freegames.url")
        // Points the free-games client at a local address that the test expects to refuse
        // connections, so loading fails and the toast path runs.
        System.setProperty("freegames.url", "http://127.0.0.1:9/api/")
        try {
            Robolectric.buildActivity(FreeGameActivity::class.java).setup()
            // Waits for any toast first and then checks its exact text, so slow loading is not
            // mistaken for a wrong message.
            assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
            assertEquals("Could not fetch games' data for now", ShadowToast.getTextOfLatestToast())
        } finally {
            System.setProperty("freegames.url", url)
        }
    }

    @Test fun freeGameDetailShowsTheGameAndSharesItsUrl() {
        // Only id, title and description travel in the Intent; the date, memory and long
        // description asserted below are not among the extras, so they come from the loaded game.
        val intent = Intent(app, FreeGameDetailActivity::class.java).putExtra("id", "1")
            .putExtra("title", "Castle Clash Online").putExtra("description", "A free mmorpg")
        val detail = Robolectric.buildActivity(FreeGameDetailActivity::class.java, intent).setup().get()
        val shots = detail.findViewById<RecyclerView>(R.id.screenshot_listview)
        assertTrue(Screens.waitFor { shots.adapter?.itemCount == 2 })
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("Castle Clash Online", text(R.id.free_game_detail_title))
        // The screen prefixes the date with "release on ".
        assertEquals("release on 2021-01-15", text(R.id.free_game_detail_date))
        assertEquals("4 GB", text(R.id.free_game_detail_require_memory))
        assertTrue(text(R.id.free_game_detail_long_des).contains("made-up free-to-play"))

        // Sharing starts a chooser whose EXTRA_INTENT holds the real share Intent, and the game's
        // play URL is carried in that inner Intent's EXTRA_TEXT.
        detail.findViewById<View>(R.id.free_game_detail_share).performClick()
        // Bundle.get is deprecated; the suppression only silences that warning.
        @Suppress("DEPRECATION")
        val share = shadowOf(detail).nextStartedActivity.extras!!.get(Intent.EXTRA_INTENT) as Intent
        assertEquals("https://games.example/1/play", share.getStringExtra(Intent.EXTRA_TEXT))

        Screens.layout(detail)
        // Only the path suffix of the screenshot URL is checked, because the host part depends on
        // where the server runs.
        shots.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.screenshot).performClick()
        val image = shadowOf(detail).nextStartedActivity
        assertEquals(ImageDetailActivity::class.java.name, image.component!!.className)
        assertTrue(image.getStringExtra("url")!!.endsWith("/images/game1-shot1.png"))
        detail.findViewById<View>(R.id.free_game_detail_finish).performClick()
        assertTrue(detail.isFinishing)
    }
}
