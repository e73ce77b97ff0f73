/*
 * Tests for the screens that show and save images: TopGameDetail, AppDetail, ImageSlider and
 * ImageDetailActivity. The server address returned before each test is kept in server and joined
 * with image paths, so downloads reach it. The helper tap sends a raw touch pair to a list instead
 * of calling performClick, and save fires a popup menu's save item directly. Each save result is
 * read from a toast, and the test waits for the toast to appear before comparing its text.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.AppDetail
import com.torrovo.alrotra.ui.comment_page.comment_page
import com.torrovo.alrotra.ui.game.TopGameDetail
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
import org.robolectric.shadows.ShadowPopupMenu
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ImageScreensTest {
    /**
     * Set in start before every test; reading it before that throws, because it is lateinit.
     */
    private lateinit var server: String
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        server = Screens.startServer()
    }

    /**
     * Sends down and up events to the RecyclerView itself, so touch handlers on the list see the
     * tap. The target is the row's centre in the list's coordinates: a row at left 0 with width
     * 200 is tapped at x 100, and the up event comes 50 ms after the down. The row must be laid
     * out, or the !! throws.
     */
    private fun tap(list: RecyclerView, position: Int) {
        val row = list.findViewHolderForAdapterPosition(position)!!.itemView
        val x = row.left + row.width / 2f
        val y = row.top + row.height / 2f
        val now = SystemClock.uptimeMillis()
        list.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0))
        list.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, x, y, 0))
    }

    @Test fun featuredGameShowsItsDetailAndHandlers() {
        val intent = Intent(app, TopGameDetail::class.java).putExtra("title", "Star Runner")
            .putExtra("appid", "com.example.starrunner").putExtra("image", "$server/images/x.png")
        val detail = Robolectric.buildActivity(TopGameDetail::class.java, intent).setup().get()
        // Waits on the progress bar rather than a count, because this screen's content is plain
        // text.
        assertTrue(Screens.waitFor { detail.findViewById<View>(R.id.top_detail_progress).visibility == View.GONE })
        assertTrue(detail.findViewById<TextView>(R.id.top_detail_description).text.startsWith("Don't stop\n keep running & jumping"))
        Screens.layout(detail)
        // Taps the third screenshot, and the slider receives position 2, the same index, so it
        // opens on the image that was tapped.
        tap(detail.findViewById(R.id.top_detail_screenshots), 2)
        val slider = shadowOf(detail).nextStartedActivity
        assertEquals(ImageSlider::class.java.name, slider.component!!.className)
        assertEquals(2, slider.getIntExtra("position", -1))

        detail.findViewById<View>(R.id.top_detail_comment).performClick()
        assertEquals(comment_page::class.java.name, shadowOf(detail).nextStartedActivity.component!!.className)
        // The open button builds the store page from the "appid" extra.
        detail.findViewById<View>(R.id.top_detail_open).performClick()
        assertEquals("https://play.google.com/store/apps/details?id=com.example.starrunner",
            shadowOf(detail).nextStartedActivity.dataString)
        detail.findViewById<View>(R.id.top_detail_back).performClick()
        assertTrue(detail.isFinishing)
    }

    @Test fun featuredGameWithoutALinkSaysWait() {
        // With no extras, there is no app id, so the open button shows the wait toast instead of
        // starting an activity.
        val detail = Robolectric.buildActivity(TopGameDetail::class.java, Intent(app, TopGameDetail::class.java)).setup().get()
        detail.findViewById<View>(R.id.top_detail_open).performClick()
        assertEquals(app.getString(R.string.wait), ShadowToast.getTextOfLatestToast())
    }

    @Test fun appDetailShowsTheLinkedAppAndSimilarApps() {
        // Seeds two Links, and "index" 1 picks the second one, which is why the title shown is
        // "Star Runner" and not the block puzzle.
        FirebaseFirestore.getInstance().collection("Apps").document("picked").set(mapOf("Link" to listOf(
            "https://play.google.com/store/apps/details?id=com.example.blockpuzzle",
            "https://play.google.com/store/apps/details?id=com.example.starrunner")))
        val intent = Intent(app, AppDetail::class.java).putExtra("id", "picked").putExtra("index", 1)
        val detail = Robolectric.buildActivity(AppDetail::class.java, intent).setup().get()
        val similar = detail.findViewById<RecyclerView>(R.id.app_detail_similar)
        assertTrue(Screens.waitFor { similar.adapter?.itemCount == 3 &&
            detail.findViewById<View>(R.id.app_detail_loading).visibility == View.GONE })
        assertEquals("Star Runner", detail.findViewById<TextView>(R.id.app_detail_title).text.toString())
        Screens.layout(detail)
        // Tapping the first screenshot hands the whole URL list, three entries, to the slider.
        tap(detail.findViewById(R.id.app_detail_recycler), 0)
        val slider = shadowOf(detail).nextStartedActivity
        assertEquals(ImageSlider::class.java.name, slider.component!!.className)
        assertEquals(3, slider.getStringArrayListExtra("url")!!.size)
    }

    /**
     * Clicks the menu button, then calls the listener of the latest PopupMenu with the save_image
     * item, the same call a tap on that item would make.
     */
    private fun save(activity: android.app.Activity, menuButton: Int) {
        activity.findViewById<View>(menuButton).performClick()
        val menu = ShadowPopupMenu.getLatestPopupMenu()
        shadowOf(menu).onMenuItemClickListener.onMenuItemClick(menu.menu.findItem(R.id.save_image))
    }

    @Test fun sliderOpensAtThePositionAndSavesTheImage() {
        val urls = arrayListOf("$server/images/a.png", "$server/images/b.png", "$server/images/c.png")
        val intent = Intent(app, ImageSlider::class.java).putStringArrayListExtra("url", urls).putExtra("position", 1)
        val slider = Robolectric.buildActivity(ImageSlider::class.java, intent).setup().get()
        val pager = slider.findViewById<ViewPager2>(R.id.slider_pager)
        // The pager starts at the "position" extra, 1, and holds all three URLs.
        assertEquals(1, pager.currentItem)
        assertEquals(3, pager.adapter!!.itemCount)
        save(slider, R.id.slider_menu)
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())
    }

    @Test fun imageDetailSavesItsImageAndAFailedDownloadSaysSo() {
        val intent = Intent(app, ImageDetailActivity::class.java).putExtra("url", "$server/images/shot.png")
        val detail = Robolectric.buildActivity(ImageDetailActivity::class.java, intent).setup().get()
        save(detail, R.id.image_action)
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Image saved to gallery", ShadowToast.getTextOfLatestToast())

        // Clears the recorded toasts, so the next waitFor sees only the broken download's toast
        // and not the earlier success.
        ShadowToast.reset()
        // The URL points at an address the test expects to fail, which must produce the failure
        // toast.
        val broken = Intent(app, ImageDetailActivity::class.java).putExtra("url", "http://127.0.0.1:9/none.png")
        save(Robolectric.buildActivity(ImageDetailActivity::class.java, broken).setup().get(), R.id.image_action)
        assertTrue(Screens.waitFor { ShadowToast.getTextOfLatestToast() != null })
        assertEquals("Image saves failed", ShadowToast.getTextOfLatestToast())
    }
}
