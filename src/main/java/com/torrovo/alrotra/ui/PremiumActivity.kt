/*
 * Shows the premium screen built from activity_premium, with a vertical package list. The buy and
 * manage buttons go to PremiumClickListener with modes 0 and 1, and a back view closes the screen.
 * The subscription status held by PremiumViewModel is watched by PremiumStateObserver in mode 0
 * for the life of the activity.
 */
package com.torrovo.alrotra.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.PremiumAdapter
import app.callbacks.PremiumClickListener
import app.callbacks.PremiumStateObserver
import app.callbacks.PremiumViewModel
import app.callbacks.PremiumViewModelFactory
import app.main.MainViewModel
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_premium. */
class PremiumBinding(
    @JvmField val root: View,
    @JvmField val buyButton: Button,
    @JvmField val manageButton: Button,
    @JvmField val loadingLayout: LinearLayoutCompat,
    @JvmField val packageList: RecyclerView
)

/** The premium subscription: the catalogue's packages, buy the one picked, manage subscriptions. */
class PremiumActivity : AppCompatActivity() {
    lateinit var binding: PremiumBinding
    lateinit var adapter: PremiumAdapter
    /**
     * lazy delays ViewModelProvider until first use, which here is in onCreate once the activity
     * is attached. Later calls return the same instance.
     */
    val viewModel: PremiumViewModel by lazy { ViewModelProvider(this).get(PremiumViewModel::class.java) }
    /**
     * Built through PremiumViewModelFactory with the application, not the default factory. Like
     * viewModel, it is scoped to this activity and created on first read.
     */
    val mainViewModel: MainViewModel by lazy {
        ViewModelProvider(this, PremiumViewModelFactory(application)).get(MainViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_premium, null)
        binding = PremiumBinding(root, root.findViewById(R.id.premium_buy), root.findViewById(R.id.premium_manage),
            root.findViewById(R.id.premium_loading), root.findViewById(R.id.premium_list))
        setContentView(root)
        // A RecyclerView shows nothing until it has a layout manager. This gives the package list
        // a vertical one.
        binding.packageList.layoutManager = LinearLayoutManager(this)
        binding.buyButton.setOnClickListener(PremiumClickListener(this, 0))
        binding.manageButton.setOnClickListener(PremiumClickListener(this, 1))
        root.findViewById<View>(R.id.premium_back).setOnClickListener { finish() }
        // Observing with this activity as owner stops updates once the activity is destroyed.
        viewModel.subscriptionStatus.observe(this, PremiumStateObserver(this, 0))
    }
}
