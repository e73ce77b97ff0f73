/*
 * Offers two ways to sponsor an app: the back and watch-ad buttons go to ViewClickListener with
 * codes 0 and 1, and the submit button opens a form dialog whose OK button goes to
 * UpvoteClickListener.
 */
package com.torrovo.alrotra.ui.sponsor

import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.adapters.UpvoteClickListener
import app.sponsor.ui.ViewClickListener
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.studiotech.R
import databinding.SponsorBinding

/** Sponsor an app: watch an ad, or submit the app's store link for approval. */
class Sponsor : AppCompatActivity() {
    @JvmField var binding: SponsorBinding? = null
    @JvmField val db: FirebaseFirestore = FirebaseFirestore.getInstance()
    /**
     * Captured when the activity is constructed, so it is null if nobody is signed in at that
     * moment.
     */
    @JvmField val user = FirebaseAuth.getInstance().currentUser

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = SponsorBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.back.setOnClickListener(ViewClickListener(this, 0))
        binding.watchAd.setOnClickListener(ViewClickListener(this, 1))
        binding.submit.setOnClickListener {
            // A fresh dialog is built on every tap, and its link field, OK button, progress bar,
            // this activity and the dialog itself are handed to the listener.
            val form = Dialog(this)
            form.setContentView(R.layout.sponsor_form)
            form.findViewById<Button>(R.id.sponsor_ok).setOnClickListener(UpvoteClickListener(
                form.findViewById<EditText>(R.id.sponsor_link), form.findViewById(R.id.sponsor_ok),
                form.findViewById<ProgressBar>(R.id.sponsor_progress), this, form))
            form.show()
        }
    }
}
