/*
 * Tests the community feed, comment pages and app sharing against Firestore under Robolectric,
 * with the local API server started before each test. Posts are seeded through post, and the feed
 * is reached by switching MainActivity's bottom navigation. Comment pages are built from their
 * page and id extras. badgeFollowsTheRow is shared by the post and comment lists and checks that a
 * rebound row shows only the badge of the item it now holds.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.graphics.Color
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleRegistry
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.comment_page.comment_page
import com.torrovo.alrotra.ui.share_app.ShareAppActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CommunityTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    @Before fun start() {
        Screens.startServer()
        FirebaseAuth.getInstance().signOut()
        // Only Community is emptied, so each feed test sees just the posts it seeds itself.
        for (doc in db.collection("Community").get().result) doc.reference.delete()
    }

    /**
     * Seeds one post under id with fields derived from it. date is now minus minutesAgo, so a
     * smaller value sorts nearer the top of a newest-first feed. upvote is stored as the string
     * "2", not a number.
     */
    private fun post(id: String, title: String, minutesAgo: Long) = db.collection("Community").document(id).set(mapOf(
        "userid" to "u-$id", "username" to "Poster $id", "icon" to "i", "title" to title, "app icon" to "a",
        "app name" to "Star Runner", "app summary" to "s", "app id" to "com.example.starrunner",
        "date" to Timestamp(Date(System.currentTimeMillis() - minutesAgo * 60000)), "upvote" to "2"))

    /**
     * The feed sits behind the community tab, so the tab is selected and the looper pumped until
     * its list view exists.
     */
    private fun communityTab(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_community
        Screens.waitFor { main.findViewById<View>(R.id.community_recycler) != null }
        return main
    }

    @Test fun communityListsPostsRefreshesAndUpvotesOnce() {
        val user = Screens.signIn()
        post("old", "Old post", 60)
        post("new", "New post", 1)
        // Marking old as already upvoted by this user lets the test check the upvoted colour on a
        // row it never taps.
        db.collection("Community").document("old").collection("Upvote").document(user.uid).set(mapOf("userid" to user.uid))
        val main = communityTab()
        val list = main.findViewById<RecyclerView>(R.id.community_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        Screens.layout(main)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The post from one minute ago comes first, ahead of the one from an hour ago.
        assertEquals("New post", first.findViewById<TextView>(R.id.com_title).text.toString())
        val second = list.findViewHolderForAdapterPosition(1)!!.itemView
        // The colour is set asynchronously, so the check waits. It must equal the colour the
        // tapped row turns after its own upvote below.
        assertTrue(Screens.waitFor { second.findViewById<TextView>(R.id.upvote_count).currentTextColor == Color.parseColor("#FF0266") })

        first.findViewById<View>(R.id.upvote).performClick()
        Screens.settle()
        // The count goes from the seeded "2" to "3" both on screen and in Firestore, and this
        // user's Upvote document is written.
        assertEquals("3", first.findViewById<TextView>(R.id.upvote_count).text.toString())
        assertEquals(Color.parseColor("#FF0266"), first.findViewById<TextView>(R.id.upvote_count).currentTextColor)
        assertTrue(db.collection("Community").document("new").collection("Upvote").document(user.uid).get().result.exists())
        assertEquals("3", db.collection("Community").document("new").get().result.getString("upvote"))

        first.findViewById<View>(R.id.comment_community).performClick()
        val comments = shadowOf(main).nextStartedActivity
        assertEquals(comment_page::class.java.name, comments.component!!.className)
        assertEquals("community", comments.getStringExtra("page"))
        assertEquals("new", comments.getStringExtra("id"))

        post("newer", "Newer post", 0)
        main.findViewById<SwipeRefreshLayout>(R.id.refresh_community).let { refresh ->
            val listener = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
            (listener.get(refresh) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
            // The refresh indicator must already be off once the callback returns.
            assertFalse(refresh.isRefreshing)
        }
        // The post added before the refresh is picked up, giving three rows.
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 3 })
    }

    @Test fun aReboundPostRowShowsOnlyItsOwnPostersBadgeAndKeepsOneObserver() {
        // post("rich") writes userid u-rich, so only that poster is premium; being newer, the rich
        // post sits at position 0.
        db.collection("Users").document("u-rich").set(mapOf("premium" to true))
        post("rich", "Rich post", 1)
        post("plain", "Plain post", 2)
        badgeFollowsTheRow(communityTab(), R.id.community_recycler, R.id.clown_community, premium = 0, plain = 1)
    }

    /** Binds the plain row's holder to the premium item, then back: the badge shows, then hides, and no observer is left over. */
    private fun badgeFollowsTheRow(screen: AppCompatActivity, listId: Int, badgeId: Int, premium: Int, plain: Int) {
        val list = screen.findViewById<RecyclerView>(listId)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        Screens.layout(screen)
        Screens.settle()
        val row = list.findViewHolderForAdapterPosition(plain)!!
        // Lifecycle itself has no observerCount, hence the cast. The count is taken after the
        // first binds have settled, so their observers are included, and any observer a rebind
        // adds without removing the old one changes it.
        val observers = (screen.lifecycle as LifecycleRegistry).observerCount
        // bindViewHolder puts another position's data into the same holder, as recycling does
        // during a scroll.
        list.adapter!!.bindViewHolder(row, premium)
        Screens.settle()
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(badgeId).visibility)
        list.adapter!!.bindViewHolder(row, plain)
        Screens.settle()
        assertEquals(View.GONE, row.itemView.findViewById<View>(badgeId).visibility)
        assertEquals(observers, (screen.lifecycle as LifecycleRegistry).observerCount)
    }

    @Test fun signedOutUpvoteAsksToSignIn() {
        post("p", "A post", 1)
        val main = communityTab()
        val list = main.findViewById<RecyclerView>(R.id.community_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 1 })
        Screens.layout(main)
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.upvote).performClick()
        // No settle comes first, so the toast has to appear straight from the click.
        assertEquals("You need to sign in first before upvote", ShadowToast.getTextOfLatestToast())
    }

    /**
     * page, id and appid all carry the same id, so one helper serves both the app and the
     * community comment pages.
     */
    private fun comments(page: String, id: String) = Robolectric.buildActivity(comment_page::class.java,
        Intent(app, comment_page::class.java).putExtra("page", page).putExtra("id", id).putExtra("appid", id)).setup().get()

    @Test fun commentsLoadNewestFirstAndASentCommentIsStored() {
        val user = Screens.signIn()
        val path = db.collection("Comments").document("com.example.skyracer").collection("Comment")
        // Dates of 1000 and 2000 ms put second ahead of first in a newest-first list.
        path.document().set(mapOf("userid" to "a", "name" to "Ann", "icon" to "i", "content" to "first", "date" to Timestamp(Date(1000))))
        path.document().set(mapOf("userid" to "b", "name" to "Bob", "icon" to "i", "content" to "second", "date" to Timestamp(Date(2000))))
        val page = comments("app", "com.example.skyracer")
        val list = page.findViewById<RecyclerView>(R.id.comment_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        Screens.layout(page)
        assertEquals("second", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.comment_text).text.toString())

        page.findViewById<EditText>(R.id.send_comment_message).setText("third")
        page.findViewById<View>(R.id.send_comment).performClick()
        // The new row and the stored comment with the signed-in uid are both awaited, because each
        // arrives asynchronously.
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 3 })
        assertTrue(Screens.waitFor { path.get().result.documents.any { it.getString("content") == "third" && it.getString("userid") == user.uid } })
        assertEquals("", page.findViewById<EditText>(R.id.send_comment_message).text.toString())
    }

    @Test fun aReboundCommentRowShowsOnlyItsOwnCommentersBadge() {
        db.collection("Users").document("rich").set(mapOf("premium" to true))
        val path = db.collection("Comments").document("com.example.rebind").collection("Comment")
        // Here the premium commenter's comment is older, so it sits at position 1 and the plain
        // one at 0, the reverse of the post test.
        path.document().set(mapOf("userid" to "rich", "name" to "Rich", "icon" to "i", "content" to "old", "date" to Timestamp(Date(1000))))
        path.document().set(mapOf("userid" to "plain", "name" to "Plain", "icon" to "i", "content" to "new", "date" to Timestamp(Date(2000))))
        badgeFollowsTheRow(comments("app", "com.example.rebind"), R.id.comment_recycler, R.id.clown_comment, premium = 1, plain = 0)
    }

    @Test fun signedOutCannotComment() {
        val page = comments("community", "p")
        page.findViewById<EditText>(R.id.send_comment_message).setText("hello")
        page.findViewById<View>(R.id.send_comment).performClick()
        assertEquals(app.getString(R.string.only_user), ShadowToast.getTextOfLatestToast())
    }

    /**
     * Opens the share screen with link as EXTRA_TEXT, types title and taps share. It returns
     * without waiting, so each caller decides what to await.
     */
    private fun share(link: String, title: String): ShareAppActivity {
        val screen = Robolectric.buildActivity(ShareAppActivity::class.java,
            Intent(app, ShareAppActivity::class.java).putExtra(Intent.EXTRA_TEXT, link)).setup().get()
        screen.findViewById<EditText>(R.id.title_input).setText(title)
        screen.findViewById<View>(R.id.share_button).performClick()
        return screen
    }

    @Test fun sharingAnAppPostsItOnceAndRefusesWrongInput() {
        Screens.signIn()
        val link = "https://play.google.com/store/apps/details?id=com.example.mathquest"
        val screen = share(link, "Great for kids")
        // A successful share finishes the screen. The stored post carries an app name that is not
        // in the link, so the name has to come from a lookup of the app id.
        assertTrue(Screens.waitFor { screen.isFinishing })
        assertTrue(ShadowToast.showedToast("Share App Success !"))
        val posts = db.collection("Community").get().result.documents
        assertTrue(posts.any { it.getString("app id") == "com.example.mathquest" && it.getString("app name") == "Math Quest" })

        // Later attempts are judged only by the latest toast, whose expected text, leading space
        // included, must match exactly. Sharing the same link again is rejected as already shared,
        // an empty title gives title_empty, and a non-Play link is refused.
        share(link, "Again")
        assertEquals(" You had already shared this app", ShadowToast.getTextOfLatestToast())
        share(link, "")
        assertEquals(app.getString(R.string.title_empty), ShadowToast.getTextOfLatestToast())
        share("https://example.com/app", "Title")
        assertEquals(" Only Link From Google Play Store is Allowed", ShadowToast.getTextOfLatestToast())
    }
}
