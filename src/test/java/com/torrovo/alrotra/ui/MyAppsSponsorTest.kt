/*
 * Tests for MyApps, which lists installed packages and offers open, extract and share through a
 * dialog on each row, and for Sponsor, which stores a store link in Firestore and has a watch-ad
 * flow. The MyApps test installs a fake package whose sourceDir points at a file it wrote, so the
 * extracted and shared APK have known bytes. The Sponsor tests sign in through Screens.signIn and
 * read back the Sponsors document keyed by that user's uid. The helpers menu and submit both end
 * with Screens.settle, so the assertion that follows sees finished work.
 */
package com.torrovo.alrotra.ui

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.game.GameDetailActivity
import com.torrovo.alrotra.ui.my_apps.MyApps
import com.torrovo.alrotra.ui.sponsor.Sponsor
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File

@RunWith(RobolectricTestRunner::class)
class MyAppsSponsorTest {
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Opens the row's dialog and presses one button: positive opens detail, neutral extracts,
     * negative shares, as the test below shows.
     */
    private fun menu(screen: MyApps, row: View, button: Int) {
        row.findViewById<View>(R.id.my_app_card).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(button).performClick()
        Screens.settle()
    }

    @Test fun myAppsListsInstalledAppsAndExtractsAndSharesTheApk() {
        // Writes 200,000 patterned bytes, so the copy is compared by content as well as by length.
        val apk = File(app.cacheDir, "demo.apk").apply { writeBytes(ByteArray(200_000) { (it % 251).toByte() }) }
        shadowOf(app.packageManager).installPackage(PackageInfo().apply {
            packageName = "com.example.demo"
            // nonLocalizedLabel becomes the name shown in the list, and sourceDir is the file that
            // extraction copies.
            applicationInfo = ApplicationInfo().apply { packageName = "com.example.demo"; sourceDir = apk.path; nonLocalizedLabel = "Demo App" }
        })
        val screen = Robolectric.buildActivity(MyApps::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.my_apps_recycler)
        // Checks only for a non-empty list, because other packages installed in the environment
        // appear there too.
        assertTrue(Screens.waitFor { (list.adapter?.itemCount ?: 0) > 0 })
        assertEquals(View.GONE, screen.findViewById<View>(R.id.my_apps_progress).visibility)
        Screens.layout(screen)
        // Finds the row by its label instead of by position, since the other packages share the
        // list and the test does not fix their order.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.findViewById<TextView>(R.id.my_apps_name).text == "Demo App" }

        menu(screen, row, DialogInterface.BUTTON_POSITIVE)
        val detail = shadowOf(screen).nextStartedActivity
        assertEquals(GameDetailActivity::class.java.name, detail.component!!.className)
        assertEquals("com.example.demo", detail.getStringExtra("id"))

        menu(screen, row, DialogInterface.BUTTON_NEUTRAL)
        // The expected copy is named demoapp.apk, which matches the label "Demo App" in lower case
        // with the space dropped.
        val copy = File(app.externalCacheDir, "AlroTra/demoapp.apk")
        // Waits until the copy reaches the full length before reading it, so a copy still in
        // progress is not compared.
        assertTrue(Screens.waitFor { copy.length() == apk.length() })
        assertTrue(copy.readBytes().contentEquals(apk.readBytes()))

        menu(screen, row, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(Screens.waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        val chooser = shadowOf(screen).nextStartedActivity
        @Suppress("DEPRECATION")
        val share = chooser.extras!!.get(Intent.EXTRA_INTENT) as Intent
        @Suppress("DEPRECATION")
        assertEquals("com.torrovo.alrotra.studiotech.provider", (share.extras!!.get(Intent.EXTRA_STREAM) as Uri).authority)
        // A second share consumes its chooser, then settles and expects nothing more, which proves
        // that one press starts exactly one activity.
        menu(screen, row, DialogInterface.BUTTON_NEGATIVE)
        assertTrue(Screens.waitFor { shadowOf(screen).peekNextStartedActivity() != null })
        shadowOf(screen).nextStartedActivity
        Screens.settle()
        assertNull(shadowOf(screen).nextStartedActivity)
    }

    private fun submit(screen: Sponsor, link: String) {
        screen.findViewById<View>(R.id.sponsor_submit).performClick()
        val form = ShadowDialog.getLatestDialog() as Dialog
        form.findViewById<EditText>(R.id.sponsor_link).setText(link)
        form.findViewById<View>(R.id.sponsor_ok).performClick()
        Screens.settle()
    }

    @Test fun sponsorStoresALinkOnceAndRefusesAWrongOne() {
        val user = Screens.signIn("Sam Sponsor", "sam@example.com")
        // Deletes this user's document first, so the once-only rule starts fresh regardless of
        // earlier runs.
        FirebaseFirestore.getInstance().collection("Sponsors").document(user.uid).delete()
        val screen = Robolectric.buildActivity(Sponsor::class.java).setup().get()
        submit(screen, "https://example.com/app")
        // A link that is not a store page is refused with link_wrong; the next submit still
        // succeeds, which shows that nothing was stored.
        assertEquals(app.getString(R.string.link_wrong), ShadowToast.getTextOfLatestToast())

        submit(screen, "https://play.google.com/store/apps/details?id=com.example.mine")
        // The document stores the link together with the signed-in user's email.
        val stored = FirebaseFirestore.getInstance().collection("Sponsors").document(user.uid).get().result
        assertEquals("https://play.google.com/store/apps/details?id=com.example.mine", stored.getString("link"))
        assertEquals("sam@example.com", stored.getString("email"))
        assertEquals(app.getString(R.string.waiting_for_approval), ShadowToast.getTextOfLatestToast())

        // A second store link is refused because the user's document already exists.
        submit(screen, "https://play.google.com/store/apps/details?id=com.example.other")
        assertEquals(app.getString(R.string.you_can_only_purchase_one_time), ShadowToast.getTextOfLatestToast())
    }

    @Test fun watchAdEndsWithoutAnAdAndTheProgressGoes() {
        val screen = Robolectric.buildActivity(Sponsor::class.java).setup().get()
        screen.findViewById<View>(R.id.sponsor_watch_ad).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val progress = screen.findViewById<View>(R.id.sponsor_progress_bar)
        // Runs the work posted to the main looper before waiting, so the watch-ad flow can end and
        // hide its progress without any ad being shown.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(Screens.waitFor { progress.visibility == View.GONE })
        screen.findViewById<View>(R.id.sponsor_back).performClick()
        assertTrue(screen.isFinishing)
    }
}
