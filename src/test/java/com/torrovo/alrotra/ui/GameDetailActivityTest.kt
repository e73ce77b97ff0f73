/*
 * Tests the app detail and developer pages under Robolectric against the local API server, started
 * before each test. The detail test opens a known app id, waits for loading to end and checks the
 * shown fields. It then fires each control in turn and reads the intent each one starts:
 * screenshot viewer, comments, both share choices, developer page and back. The developer tests
 * check that a listed app opens its detail page, and that an unknown app, an unknown developer or
 * a refused connection each show app_failed.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.comment_page.comment_page
import com.torrovo.alrotra.ui.developer_page.DeveloperPageActivity
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.share_app.ShareAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class GameDetailActivityTest {
    @Before fun server() {
        Screens.startServer()
    }

    private fun open(id: String) = Robolectric.buildActivity(GameDetailActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), GameDetailActivity::class.java).putExtra("id", id)).setup().get()

    @Test fun showsTheAppAndItsHandlersWork() {
        val detail = open("com.example.starrunner")
        // The progress view turning GONE marks the end of loading, after which the texts below are
        // filled in.
        assertTrue(Screens.waitFor { detail.findViewById<View>(R.id.game_detail_progress).visibility == View.GONE })
        fun text(id: Int) = detail.findViewById<TextView>(id).text.toString()
        assertEquals("Star Runner", text(R.id.game_detail_title))
        assertEquals("Create by Nova Studio", text(R.id.game_detail_developer))
        assertEquals("1k+", text(R.id.game_detail_install))
        assertEquals("4.5", text(R.id.game_detail_rate))
        // Only the start of the description is compared; its line breaks and spacing must match as
        // the server returns them.
        assertTrue(text(R.id.game_detail_description).startsWith("Don't stop\n keep running & jumping across the stars.\nA made-up"))

        val shots = detail.findViewById<RecyclerView>(R.id.game_detail_recycler)
        Screens.layout(detail)
        val second = shots.findViewHolderForAdapterPosition(1)!!.itemView
        // A child's left and top are in the RecyclerView's coordinates, so this is the centre of
        // the second screenshot in the space the touch events use.
        val x = second.left + second.width / 2f
        val y = second.top + second.height / 2f
        val now = SystemClock.uptimeMillis()
        // A down and an up at the same point 50 ms apart form a tap, which reaches the item's
        // touch handling the way a finger would rather than through performClick.
        shots.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        shots.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
        val slider = shadowOf(detail).nextStartedActivity
        assertEquals(ImageSlider::class.java.name, slider.component!!.className)
        // The viewer gets the tapped index 1 and all three screenshot URLs.
        assertEquals(1, slider.getIntExtra("position", -1))
        assertEquals(3, slider.getStringArrayListExtra("url")!!.size)

        detail.findViewById<View>(R.id.game_detail_comment).performClick()
        val comments = shadowOf(detail).nextStartedActivity
        assertEquals(comment_page::class.java.name, comments.component!!.className)
        assertEquals("app", comments.getStringExtra("page"))
        assertEquals("com.example.starrunner", comments.getStringExtra("appid"))

        detail.findViewById<View>(R.id.game_detail_share).performClick()
        // Share asks in a dialog. The positive button opens the share screen with a Play Store
        // link built from the id, and the negative one sends a plain ACTION_SEND.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The start can come after queued work, so the looper is pumped until an intent is
        // waiting; peek leaves it in place for nextStartedActivity.
        Screens.waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        val community = shadowOf(detail).nextStartedActivity
        assertEquals(ShareAppActivity::class.java.name, community.component!!.className)
        assertEquals("https://play.google.com/store/apps/details?id=com.example.starrunner", community.getStringExtra(Intent.EXTRA_TEXT))
        // Each choice needs its own dialog, so share is tapped again for the negative button.
        detail.findViewById<View>(R.id.game_detail_share).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        Screens.waitFor { shadowOf(detail).peekNextStartedActivity() != null }
        assertEquals(Intent.ACTION_SEND, shadowOf(detail).nextStartedActivity.action)

        detail.findViewById<View>(R.id.game_detail_developer).performClick()
        val developer = shadowOf(detail).nextStartedActivity
        assertEquals(DeveloperPageActivity::class.java.name, developer.component!!.className)
        // The developer name is passed on without the "Create by" prefix that the credit line
        // shows.
        assertEquals("Nova Studio", developer.getStringExtra("developer"))

        detail.findViewById<View>(R.id.game_detail_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test fun unknownAppSaysItFailed() {
        open("com.example.nothing")
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_failed), ShadowToast.getTextOfLatestToast())
    }

    private fun developer(id: String) = Robolectric.buildActivity(DeveloperPageActivity::class.java,
        Intent(RuntimeEnvironment.getApplication(), DeveloperPageActivity::class.java).putExtra("developer", id)).setup().get()

    @Test fun developerPageListsTheDevelopersApps() {
        val page = developer("Green Leaf Apps")
        val list = page.findViewById<RecyclerView>(R.id.developer_recycler)
        // The developer has three apps in the server's data; the first row shows its rating and
        // opens its detail page by id.
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 3 })
        Screens.layout(page)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("4.3", row.findViewById<TextView>(R.id.top_game_star).text.toString())
        row.findViewById<View>(R.id.game_layout).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, next.component!!.className)
        assertEquals("com.example.pocketnotes", next.getStringExtra("id"))
    }

    @Test fun unknownDeveloperShowsTheFailureText() {
        developer("Nobody")
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_failed), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Status 0 makes the port refuse connections, so the page must still hide its progress view
     * and show app_failed.
     */
    @Test fun developerPageOfflineShowsTheFailureText() = Screens.withApiFailing(0) {
        val page = developer("Green Leaf Apps")
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_failed), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, page.findViewById<View>(R.id.developer_progress).visibility)
    }
}
