/*
 * Lists the user's installed apps: onCreate sets up the binding, title, list layout and back
 * button, then observes MyappsViewModel's appList through a UiEventDispatcher that holds this
 * activity and a new MyAppsAdapter.
 */
package com.torrovo.alrotra.ui.my_apps

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import android.widget.TextView
import app.adapters.MyAppsAdapter
import app.myapps.MyappsViewModel
import app.ui.dispatch.MyAppsBinding
import app.ui.dispatch.UiEventDispatcher
import com.torrovo.alrotra.studiotech.R

/** The apps the user installed: tap one for its detail page, to extract its APK or to share it. */
class MyApps : AppCompatActivity() {
    @JvmField var binding: MyAppsBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = MyAppsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.root.findViewById<TextView>(R.id.my_apps_title).setText(R.string.my_apps)
        binding.recycler.layoutManager = LinearLayoutManager(this)
        binding.back.setOnClickListener { finish() }
        // ViewModelProvider scopes the view model to this activity, so it outlives a rotation
        // while onCreate builds a new observer.
        val viewModel = ViewModelProvider(this).get(MyappsViewModel::class.java)
        viewModel.appList.observe(this, UiEventDispatcher(this, MyAppsAdapter()))
    }
}
