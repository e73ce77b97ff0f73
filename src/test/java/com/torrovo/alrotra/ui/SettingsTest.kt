/*
 * Drives the settings tab of MainActivity under Robolectric and checks what each control shows or
 * launches, with users and data held in memory by the Firebase classes in use. settings() selects
 * the settings tab, waits for its grid and keeps the controller in started so that destroy() tears
 * it down. tap() clicks a view and returns the next Intent that Robolectric recorded. The user
 * lives in the shared FirebaseAuth instance, so each test starts signed out and signs in through
 * Screens.signIn when it needs a user.
 */
package com.torrovo.alrotra.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.Timestamp
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.my_apps.MyApps
import com.torrovo.alrotra.ui.sponsor.Sponsor
import com.torrovo.freetoplaygame.views.FreeGameActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class SettingsTest {
    /**
     * These are getters, so each use fetches the running test's application and the shared
     * Firestore instance rather than values captured when the test object was made.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private val db get() = FirebaseFirestore.getInstance()

    /**
     * FirebaseAuth keeps one shared instance, so signing out here stops a user signed in by an
     * earlier test from reaching this one.
     */
    @Before fun signOut() {
        Screens.startServer()
        FirebaseAuth.getInstance().signOut()
    }

    private val started = ArrayList<ActivityController<MainActivity>>()

    /** Destroys this test's screens: a dark mode set later would recreate them, switch and all. */
    @After fun destroy() = started.onEach { it.destroy() }.clear()

    /**
     * setup() takes the activity through create, start and resume. The settings content exists
     * only once R.id.setting_grid can be found, so the test waits for it after switching tabs.
     */
    private fun settings(): MainActivity {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().also { started.add(it) }.get()
        main.findViewById<BottomNavigationView>(R.id.bottom_navigation).selectedItemId = R.id.nav_setting
        Screens.waitFor { main.findViewById<View>(R.id.setting_grid) != null }
        return main
    }

    /**
     * nextStartedActivity removes the launch it returns, so each tap sees only the Intent its own
     * click started. It gets null when the click started nothing, and the callers' !! then fail
     * the test.
     */
    private fun tap(main: MainActivity, id: Int): Intent {
        main.findViewById<View>(id).performClick()
        return shadowOf(main).nextStartedActivity
    }

    @Test fun signedOutShowsSignIn() {
        val main = settings()
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.no_login).visibility)
        // isShown is false when the view or any of its ancestors is not visible, so these checks
        // hold whichever level hides the rows.
        for (id in listOf(R.id.post, R.id.delete_user, R.id.sign_out, R.id.terms_of_conditions))
            assertFalse(main.findViewById<View>(id).isShown)
        assertTrue(main.findViewById<View>(R.id.terms_of_conditions_unlogin).isShown)
        assertEquals(LoginScreen::class.java.name, tap(main, R.id.sign_in).component!!.className)
    }

    @Test fun eachRowOpensWhatItsNameSays() {
        val user = Screens.signIn()
        // Marks the user premium in their Users document. The premium image is awaited with
        // waitFor below rather than checked at once.
        db.collection("Users").document(user.uid).set(mapOf("premium" to true))
        val main = settings()
        assertEquals(View.GONE, main.findViewById<View>(R.id.no_login).visibility)
        assertTrue(main.findViewById<View>(R.id.terms_of_conditions).isShown)
        assertFalse(main.findViewById<View>(R.id.terms_of_conditions_unlogin).isShown)
        assertTrue(Screens.waitFor { main.findViewById<View>(R.id.premium_image).visibility == View.VISIBLE })
        val store = "market://details?id=" + app.packageName
        assertEquals(store, tap(main, R.id.rate).dataString)
        assertEquals(store, tap(main, R.id.feedback).dataString)
        assertEquals(MyApps::class.java.name, tap(main, R.id.my_apps).component!!.className)
        assertEquals(MyApps::class.java.name, tap(main, R.id.app_manager_unregister).component!!.className)
        // The started Intent carries the ACTION_SEND intent in its EXTRA_INTENT extra, as a
        // chooser does. The untyped Bundle.get is deprecated, hence the suppression.
        @Suppress("DEPRECATION")
        assertEquals(Intent.ACTION_SEND, (tap(main, R.id.share_this_app).extras!!.get(Intent.EXTRA_INTENT) as Intent).action)
        assertEquals(Sponsor::class.java.name, tap(main, R.id.sponsor_apps).component!!.className)
        assertEquals(PremiumActivity::class.java.name, tap(main, R.id.premium_layout).component!!.className)
        assertEquals(PremiumActivity::class.java.name, tap(main, R.id.premium_button).component!!.className)
        // With the premium flag set above, the free-game screen must receive isPremium as true.
        // The default of false makes a missing extra fail the check.
        val free = tap(main, R.id.free_game_port1)
        assertEquals(FreeGameActivity::class.java.name, free.component!!.className)
        assertTrue(free.getBooleanExtra("isPremium", false))
        assertEquals("market://details?id=com.torrovo.studio.pdfScanner", tap(main, R.id.pdf_scanner).dataString)
        assertEquals("https://terms-site.example/terms.html", tap(main, R.id.terms_of_conditions).dataString)
        assertEquals("https://policy-site.example/policy.html", tap(main, R.id.policy).dataString)
    }

    @Test fun darkModeSwitchesAndIsKept() {
        val main = settings()
        // Setting isChecked runs the switch's change listener as a user toggle would. The listener
        // must both set the global night mode and store the choice.
        main.findViewById<SwitchCompat>(R.id.dark_switch).isChecked = true
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // 2 is the value of MODE_NIGHT_YES. Reading with a default of 0 makes the check fail when
        // nothing was stored under Mode.
        assertEquals(2, app.getSharedPreferences("Mode", Context.MODE_PRIVATE).getInt("Mode", 0))
        // A new start: the mode is read back from the preferences before the first screen shows.
        destroy()
        // Resetting the global mode first means only the stored preference, read when LoginScreen
        // is created, can bring back MODE_NIGHT_YES.
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        try {
            Robolectric.buildActivity(LoginScreen::class.java).create()
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        }
    }

    @Test fun signOutAsksThenSignsOut() {
        Screens.signIn()
        val main = settings()
        // The sign-out row is clicked twice. The first answer is the negative button, which must
        // keep the user; the second is the positive button. Each answer goes to the latest dialog
        // shown, which is the one that click opened.
        main.findViewById<View>(R.id.sign_out).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        Screens.settle()
        assertNotNull(FirebaseAuth.getInstance().currentUser)
        main.findViewById<View>(R.id.sign_out).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        Screens.settle()
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertEquals(LoginScreen::class.java.name, shadowOf(main).nextStartedActivity.component!!.className)
    }

    @Test fun myPostsListsTheUsersPostsDeletesAndShowsUpvoters() {
        val user = Screens.signIn()
        // Community is cleared first because the Firestore instance is shared, and posts left in
        // it would change the row counts awaited below.
        for (doc in db.collection("Community").get().result) doc.reference.delete()
        for (id in listOf("mine1", "mine2")) db.collection("Community").document(id).set(mapOf("userid" to user.uid,
            "username" to "Tess", "icon" to "i", "title" to "Post $id", "app icon" to "a", "app name" to "n", "app summary" to "s",
            "app id" to "com.example.starrunner", "date" to Timestamp.now(), "upvote" to "1"))
        // Only mine1 gets an upvoter. The test relies on mine1 being row 0: row 0 must list one
        // upvoter, and deleting it must leave Post mine2.
        db.collection("Community").document("mine1").collection("Upvote").document("fan")
            .set(mapOf("userid" to "fan", "username" to "Fan", "userimage" to "i"))
        val main = settings()
        main.findViewById<View>(R.id.post).performClick()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        val list = dialog.findViewById<RecyclerView>(R.id.full_type_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        // RecyclerView creates view holders only when it is laid out, so the list is measured and
        // laid out by hand at 1080 by 1920 to make row 0 available.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.post_layout).performClick()
        val upvoters = ShadowDialog.getLatestDialog() as Dialog
        val fans = upvoters.findViewById<RecyclerView>(R.id.full_type_recycler)
        assertTrue(Screens.waitFor { fans.adapter?.itemCount == 1 })
        upvoters.findViewById<View>(R.id.back_full_type).performClick()

        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.delete_post).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 1 })
        // The list is laid out again so that row 0 is bound to the post that remains after the
        // removal.
        list.layout(0, 0, 1080, 1920)
        assertEquals("Post mine2", list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.post_title).text.toString())
        assertTrue(!db.collection("Community").document("mine1").get().result.exists())
    }

    @Test fun aMyPostsRowReboundFromAnAppLessPostShowsTheApp() {
        val user = Screens.signIn()
        for (doc in db.collection("Community").get().result) doc.reference.delete()
        for ((id, appId) in listOf("bare" to "", "withApp" to "com.example.starrunner")) db.collection("Community").document(id).set(mapOf(
            "userid" to user.uid, "username" to "Tess", "icon" to "i", "title" to id, "app icon" to "a", "app name" to appId,
            "app summary" to "s", "app id" to appId, "date" to Timestamp.now(), "upvote" to "1"))
        val main = settings()
        main.findViewById<View>(R.id.post).performClick()
        val list = (ShadowDialog.getLatestDialog() as Dialog).findViewById<RecyclerView>(R.id.full_type_recycler)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        val row = list.findViewHolderForAdapterPosition(0)!!
        // Rebinds the one holder to position 0, then to position 1, until its title matches, so
        // the same row is reused for both posts as it would be when scrolling. first throws if
        // neither position gives that title.
        fun bindTo(title: String) = (0..1).first { list.adapter!!.bindViewHolder(row, it); row.itemView.findViewById<TextView>(R.id.post_title).text == title }
        bindTo("bare")
        assertEquals(View.GONE, row.itemView.findViewById<View>(R.id.post_card).visibility)
        // Binding withApp into the holder that just showed bare checks that the card hidden for
        // the post without an app is shown again rather than left GONE.
        bindTo("withApp")
        assertEquals(View.VISIBLE, row.itemView.findViewById<View>(R.id.post_card).visibility)
    }
}
