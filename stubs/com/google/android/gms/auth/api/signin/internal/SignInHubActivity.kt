// Stand-in for the Google Sign-In screen: it returns the local account of the settings at once.
package com.google.android.gms.auth.api.signin.internal

import android.app.Activity
import android.content.Intent
import android.os.Bundle

class SignInHubActivity : Activity() {
    /**
     * Answers at once with a preset account, whereas Google's screen lets the user choose one.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val email = System.getProperty("signin.email", "local.user@example.com")
        setResult(RESULT_OK, Intent()
            .putExtra("id", "local-" + email)
            .putExtra("email", email)
            .putExtra("name", System.getProperty("signin.name", "Local User"))
            .putExtra("photo", System.getProperty("signin.photo")))
        finish()
    }
}
