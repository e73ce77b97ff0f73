// Stand-in for Google Sign-In (a sign-in service, not rebuilt): the sign-in intent opens
// SignInHubActivity, which answers at once with the local account of the settings
// signin.name, signin.email and signin.photo (system properties).
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class GoogleSignInOptions private constructor() {
    class Builder(@Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) {
        fun requestEmail() = this
        fun build() = GoogleSignInOptions()
    }

    companion object {
        @JvmField val DEFAULT_SIGN_IN = GoogleSignInOptions()
    }
}

class GoogleSignInAccount(val id: String, val displayName: String?, val email: String, val photoUrl: Uri?) {
    /**
     * In this stub the token is a query string of the account's own fields, which the FirebaseAuth
     * stub reads back. Google issues a signed ID token instead.
     */
    val idToken: String
        get() = Uri.Builder().appendQueryParameter("id", id).appendQueryParameter("email", email)
            .apply { displayName?.let { appendQueryParameter("name", it) } }
            .apply { photoUrl?.let { appendQueryParameter("photo", it.toString()) } }
            .build().encodedQuery!!.let { "?$it" }
}

class GoogleSignInClient internal constructor(private val context: Context) {
    val signInIntent: Intent get() = Intent(context, SignInHubActivity::class.java)
}

object GoogleSignIn {
    @JvmStatic fun getClient(activity: Activity, @Suppress("UNUSED_PARAMETER") options: GoogleSignInOptions) =
        GoogleSignInClient(activity)

    @JvmStatic fun getSignedInAccountFromIntent(data: Intent?): Task<GoogleSignInAccount> {
        val email = data?.getStringExtra("email")
            ?: return Tasks.forException(IllegalStateException("Sign-in was cancelled"))
        return Tasks.forResult(
            GoogleSignInAccount(data.getStringExtra("id") ?: email, data.getStringExtra("name"), email,
                data.getStringExtra("photo")?.let(Uri::parse))
        )
    }
}
