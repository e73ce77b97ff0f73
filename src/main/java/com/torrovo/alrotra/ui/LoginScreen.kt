/*
 * Applies the stored night mode, then shows the login screen. It builds a Google sign-in client
 * that requests email and sends the skip and sign-in clicks to LoginClickListener with modes 0 and
 * 1. The sign-in result returns through onActivityResult. There a Google account is turned into a
 * Firebase credential, and Firebase sign-in completion goes to LoginCompleteListener. A failure to
 * get the account goes to FailureListener.
 */
package com.torrovo.alrotra.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import app.ads3.LoginClickListener
import app.ads3.LoginCompleteListener
import app.ui.dispatch.LoginBinding
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.tasks.OnCompleteListener
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.GoogleAuthProvider
import com.torrovo.alrotra.studiotech.R

/** The start screen: skip to the main screen, or sign in with Google. */
class LoginScreen : AppCompatActivity() {
    lateinit var binding: LoginBinding
    lateinit var loading_dialog: Dialog
    lateinit var googleSignInClient: GoogleSignInClient
    /**
     * The request code that onActivityResult matches, so other results are ignored. Whoever starts
     * the sign-in intent must use it.
     */
    @JvmField val signInRequestCode = 1
    /**
     * Taken once when the activity is built. The completion and failure listeners receive this
     * activity.
     */
    @JvmField val auth: FirebaseAuth = FirebaseAuth.getInstance()
    @JvmField var currentUser: FirebaseUser? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The mode that the Settings switch stored, or the system's when none is stored.
        AppCompatDelegate.setDefaultNightMode(getSharedPreferences("Mode", MODE_PRIVATE)
            .getInt("Mode", AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM))
        // The night mode is set before super.onCreate, so the activity is created in the chosen
        // mode rather than being recreated afterwards.
        super.onCreate(savedInstanceState)
        binding = LoginBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // The dialog cannot be cancelled, so it stays until code dismisses it.
        loading_dialog = Dialog(this).apply {
            setContentView(R.layout.load_view)
            setCancelable(false)
        }
        // requestEmail adds the email address to the default profile scope.
        googleSignInClient = GoogleSignIn.getClient(this,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().build())
        binding.skipButton.setOnClickListener(LoginClickListener(this, 0))
        binding.googleSignInCard.setOnClickListener(LoginClickListener(this, 1))
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode != signInRequestCode) return
        // Runs only for the sign-in request. The account's ID token becomes a Google credential
        // with no access token for Firebase.
        GoogleSignIn.getSignedInAccountFromIntent(data)
            .addOnSuccessListener { account ->
                auth.signInWithCredential(GoogleAuthProvider.getCredential(account.idToken, null))
                    .addOnCompleteListener(LoginCompleteListener(this) as OnCompleteListener<AuthResult>)
            }
            .addOnFailureListener(app.ads3.FailureListener(this))
    }
}
