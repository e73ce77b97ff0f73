// Stand-in for Firebase Auth (a sign-in service, not rebuilt): signed out at first; a Google
// credential from the sign-in stand-in signs in the local account it carries.
package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseUser(val uid: String, val displayName: String?, val email: String?, val photoUrl: Uri?)

class AuthResult(val user: FirebaseUser?)

class AuthCredential internal constructor(internal val idToken: String?)

object GoogleAuthProvider {
    @JvmStatic fun getCredential(idToken: String?, accessToken: String?) = AuthCredential(idToken)
}

class FirebaseAuth private constructor() {
    var currentUser: FirebaseUser? = null
        private set

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val token = credential.idToken?.let(Uri::parse)
        val email = token?.getQueryParameter("email")
            ?: return Tasks.forException(IllegalArgumentException("The credential carries no account"))
        // The uid is the sign-in id itself, and nothing is verified. Firebase instead checks the
        // token and assigns its own uid.
        currentUser = FirebaseUser(
            token.getQueryParameter("id") ?: email, token.getQueryParameter("name"), email,
            token.getQueryParameter("photo")?.let(Uri::parse)
        )
        return Tasks.forResult(AuthResult(currentUser))
    }

    fun signOut() {
        currentUser = null
    }

    companion object {
        private val instance = FirebaseAuth()
        @JvmStatic fun getInstance() = instance
    }
}
