/*
 * Tests the daily check-in screen and its leaderboard against the Firestore CheckIn collection
 * under Robolectric. A signed-out visit is turned away. A signed-in user's first check-in writes a
 * record with count 1, and a second screen opened the same day hides the button and shows the
 * stored count. The leaderboard test seeds four records and checks their order and which rows get
 * a badge. Every test starts signed out with CheckIn emptied.
 */
package com.torrovo.alrotra.ui

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.studio.checkinpass.views.BoardActivity
import com.torrovo.studio.checkinpass.views.CheckInActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class CheckInTest {
    private val db get() = FirebaseFirestore.getInstance()

    @Before fun clean() {
        FirebaseAuth.getInstance().signOut()
        // Task.result needs the query already completed; each document is deleted so records from
        // earlier tests cannot change counts or order here.
        for (doc in db.collection("CheckIn").get().result) doc.reference.delete()
    }

    @Test fun signedOutIsAskedToLogIn() {
        val screen = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        Screens.settle()
        assertEquals("You need to login first", ShadowToast.getTextOfLatestToast())
        assertTrue(screen.isFinishing)
    }

    @Test fun theFirstCheckInIsStoredAndTheSameDayShowsTheCount() {
        val user = Screens.signIn()
        val screen = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        Screens.settle()
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.check_in_button).visibility)
        screen.findViewById<View>(R.id.check_in_button).performClick()
        Screens.settle()
        val stored = db.collection("CheckIn").document(user.uid).get().result
        assertEquals(1L, stored.getLong("checkCount"))
        assertEquals(user.uid, stored.getString("userId"))
        assertEquals(View.VISIBLE, screen.findViewById<View>(R.id.check_in_state).visibility)
        assertEquals("1", screen.findViewById<TextView>(R.id.check_in_count).text.toString())

        // A second screen for the same user, opened without moving the clock, finds today's
        // record: the button is gone and the count stays at 1.
        val again = Robolectric.buildActivity(CheckInActivity::class.java).setup().get()
        Screens.settle()
        assertEquals(View.GONE, again.findViewById<View>(R.id.check_in_button).visibility)
        assertEquals("1", again.findViewById<TextView>(R.id.check_in_count).text.toString())
        again.findViewById<View>(R.id.check_in_board).performClick()
        assertEquals(BoardActivity::class.java.name, shadowOf(again).nextStartedActivity.component!!.className)
    }

    @Test fun leaderboardListsRecordsInOrderWithBadgesOnTheTopThree() {
        // Counts 5, 3, 10 and 1 are seeded out of order, so the list has to sort them itself into
        // 10, 5, 3, 1.
        for ((id, count) in listOf("a" to 5L, "b" to 3L, "c" to 10L, "d" to 1L))
            db.collection("CheckIn").document(id).set(mapOf("userId" to id, "username" to "User $id", "checkCount" to count))
        val board = Robolectric.buildActivity(BoardActivity::class.java).setup().get()
        val list = board.findViewById<RecyclerView>(R.id.board_list)
        // waitFor returns once all four rows are loaded; by then the progress view is expected to
        // be hidden.
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 4 })
        assertEquals(View.GONE, board.findViewById<View>(R.id.board_progress).visibility)
        // Laying out at 1080 x 1920 makes the RecyclerView create its holders; without it
        // findViewHolderForAdapterPosition returns null.
        Screens.layout(board)
        val rows = (0 until 4).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
        assertEquals(listOf("10", "5", "3", "1"), rows.map { it.findViewById<TextView>(R.id.board_item_count).text.toString() })
        // Only the top three positions show the badge; the fourth, with count 1, has it gone.
        assertEquals(listOf(View.VISIBLE, View.VISIBLE, View.VISIBLE, View.GONE), rows.map { it.findViewById<View>(R.id.board_top_badge).visibility })
        board.findViewById<View>(R.id.board_back).performClick()
        assertTrue(board.isFinishing)
    }
}
