/*
 * Lets the user share an app to Community. The link field is filled from the shared text,
 * ShareViewModel's uiState drives the screen through a ViewCallbackDispatcher, and the back and
 * share buttons both use ShareAppClickListener, told apart by 0 and 1.
 */
package com.torrovo.alrotra.ui.share_app

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import app.community.ShareAppClickListener
import app.community.ShareViewModel
import app.ui.callbacks.ViewCallbackDispatcher
import com.google.firebase.auth.FirebaseAuth
import com.torrovo.alrotra.databinding.ShareAppBinding

/** Share an app to Community: a title and the app's store link (EXTRA_TEXT fills the link). */
class ShareAppActivity : AppCompatActivity() {
    lateinit var binding: ShareAppBinding
    lateinit var viewModel: ShareViewModel
    /**
     * Read once when the activity is constructed; it is null if nobody is signed in, and a later
     * sign-in does not update it.
     */
    @JvmField val currentUser = FirebaseAuth.getInstance().currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ShareAppBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.linkInput.setText(intent.getStringExtra(Intent.EXTRA_TEXT))
        viewModel = ViewModelProvider(this).get(ShareViewModel::class.java)
        viewModel.uiState.observe(this, ViewCallbackDispatcher(this))
        binding.backButton.setOnClickListener(ShareAppClickListener(this, 0))
        binding.shareButton.setOnClickListener(ShareAppClickListener(this, 1))
    }
}
