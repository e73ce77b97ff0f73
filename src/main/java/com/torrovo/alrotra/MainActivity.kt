/*
 * Sets the main layout, starts observing the subscription status through MainViewModel, and
 * switches tabs by replacing the fragment in fragment_container. Each tab selection creates a new
 * fragment instance, so a tab keeps no state between switches.
 */
package com.torrovo.alrotra

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.ViewModelProvider
import app.callback.CallbackDispatcher
import app.callbacks.PremiumViewModelFactory
import app.main.MainViewModel
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.app.HomeFragment
import com.torrovo.alrotra.ui.community.CommunityFragment
import com.torrovo.alrotra.ui.game.GameFragment
import com.torrovo.alrotra.ui.search.FragmentSearch
import com.torrovo.alrotra.ui.setting.SettingFragment

/** The main screen: five tabs under a bottom navigation bar, and the ad container above it. */
class MainActivity : AppCompatActivity() {
    class Binding(val containerView: FrameLayout)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_main)
        binding = Binding(findViewById(R.id.container_view))
        // The view model comes from an activity-scoped provider, so it survives rotation. The
        // observer stops with the activity's lifecycle.
        ViewModelProvider(this, PremiumViewModelFactory(application)).get(MainViewModel::class.java)
            .subscriptionStatus.observe(this, CallbackDispatcher(this))
        val navigation = findViewById<BottomNavigationView>(R.id.bottom_navigation)
        navigation.setOnItemSelectedListener { item ->
            show(when (item.itemId) {
                R.id.nav_games -> GameFragment()
                R.id.nav_search -> FragmentSearch()
                R.id.nav_community -> CommunityFragment()
                R.id.nav_setting -> SettingFragment()
                else -> HomeFragment()
            })
            // Returning true shows the tapped item as selected.
            true
        }
        // After recreation the fragment manager restores the shown fragment itself, so adding
        // HomeFragment again would replace it.
        if (savedInstanceState == null) show(HomeFragment())
    }

    /** Closes the start's loading dialog; the ad listener and the 10 s timer may both ask. */
    fun dismissAdDialog(dialog: Dialog) {
        // A second call finds the dialog already closed and does nothing.
        if (dialog.isShowing) dialog.dismiss()
    }

    /** Loading is over with no ad to show. */
    fun onLoadingFinished(dialog: Dialog) = dismissAdDialog(dialog)

    /** An ad network that failed to start leaves no empty banner space. */
    fun onAdMobInitError() {
        findViewById<View>(R.id.container_view).visibility = View.GONE
    }

    private fun show(fragment: Fragment) {
        // replace removes whatever tab fragment is in the container, so only one tab fragment is
        // attached at a time.
        supportFragmentManager.beginTransaction().replace(R.id.fragment_container, fragment).commit()
    }
}
