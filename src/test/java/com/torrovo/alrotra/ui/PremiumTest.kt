/*
 * Tests for the ad-loading dialog on MainActivity and for PremiumActivity, both driven by the
 * "premium" entitlement on Purchases and by AdSettings.isPremium. Before each test the server
 * starts and MainViewModel.instance is cleared, so a fresh view model is made. After each test the
 * entitlement, the flag and the view model are reset, because all three are static and would
 * otherwise carry premium state into the next test.
 */
package com.torrovo.alrotra.ui

import android.app.Dialog
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import ads.AdSettings
import app.main.MainViewModel
import com.revenuecat.purchases.Purchases
import com.torrovo.alrotra.MainActivity
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PremiumTest {
    private val app get() = RuntimeEnvironment.getApplication()

    @Before fun start() {
        Screens.startServer()
        MainViewModel.instance = null
    }

    @After fun unsubscribe() {
        Purchases.sharedInstance.setEntitlementForTest("premium", false)
        AdSettings.isPremium = false
        MainViewModel.instance = null
    }

    @Test fun mainScreenShowsTheLoadingDialogAndClosesItWhenNoAdFills() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // When no ad fills, the dialog shown at start must end up dismissed, and container_view
        // stays visible.
        Screens.settle()
        val dialog = ShadowDialog.getLatestDialog() as Dialog
        assertTrue(shadowOf(dialog).hasBeenDismissed())
        assertFalse(dialog.isShowing)
        assertEquals(View.VISIBLE, main.findViewById<View>(R.id.container_view).visibility)
    }

    @Test fun aSubscriberSkipsTheAdAndIsToldHeIsPremium() {
        Purchases.sharedInstance.setEntitlementForTest("premium", true)
        // Clears dialogs recorded by earlier work, so the null check below proves this run showed
        // none.
        ShadowDialog.reset()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        Screens.settle()
        // A subscriber gets container_view hidden, no loading dialog, and AdSettings.isPremium set
        // to true.
        assertEquals(View.GONE, main.findViewById<View>(R.id.container_view).visibility)
        assertEquals(null, ShadowDialog.getLatestDialog())
        assertTrue(AdSettings.isPremium)

        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        Screens.settle()
        assertEquals("You had already a premium user", ShadowToast.getTextOfLatestToast())
        assertEquals(View.VISIBLE, premium.findViewById<View>(R.id.premium_manage).visibility)
        assertEquals(View.GONE, premium.findViewById<View>(R.id.premium_loading).visibility)
    }

    @Test fun premiumListsPackagesAndBuyingEndsUnpaid() {
        val premium = Robolectric.buildActivity(PremiumActivity::class.java).setup().get()
        val list = premium.findViewById<RecyclerView>(R.id.premium_list)
        assertTrue(Screens.waitFor { list.adapter?.itemCount == 2 })
        Screens.layout(premium)
        val first = list.findViewHolderForAdapterPosition(0)!!.itemView
        // The first of the two packages shows its price as "1.99 USD".
        assertEquals("1.99 USD", first.findViewById<TextView>(R.id.premium_item_price).text.toString())

        // Buying with nothing selected only shows the selection toast.
        premium.findViewById<View>(R.id.premium_buy).performClick()
        assertEquals("Please selected a premium option...", ShadowToast.getTextOfLatestToast())

        first.findViewById<View>(R.id.premium_item_layout).performClick()
        Screens.settle()
        // Lays out again and fetches the holder anew after selecting, because the row was rebound;
        // the selected row's background becomes blue.
        Screens.layout(premium)
        val selected = list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.premium_item_layout)
        assertEquals(app.getColor(R.color.blue), (selected.background as ColorDrawable).color)

        // The purchase does not complete: it ends with something_went_wrong and hides
        // premium_loading again.
        premium.findViewById<View>(R.id.premium_buy).performClick()
        Screens.settle()
        assertEquals(app.getString(R.string.something_went_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, premium.findViewById<View>(R.id.premium_loading).visibility)

        premium.findViewById<View>(R.id.premium_manage).performClick()
        val store = shadowOf(premium).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, store.action)
        // The manage button opens the store's subscriptions page with ACTION_VIEW.
        assertEquals("https://play.google.com/store/account/subscriptions", store.dataString)
    }
}
