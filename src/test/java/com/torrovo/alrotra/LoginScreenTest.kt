/*
 * Drives the sign-in screen under Robolectric. One test taps skip and checks that the main screen
 * is launched. The other runs the Google sign-in flow end to end: it builds the sign-in hub
 * activity from the intent the screen started and hands the hub's result back. It then checks the
 * Firebase user, the Firestore user record, the loading dialog and the next screen.
 */
package com.torrovo.alrotra

import android.os.Looper
import com.google.android.gms.auth.api.signin.internal.SignInHubActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.LoginScreen
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LoginScreenTest {
    /**
     * Signing out before each test keeps a user left by the Google test from changing what the
     * screen does in the other test.
     */
    @Before fun signOut() = FirebaseAuth.getInstance().signOut()

    @Test fun skipOpensMainScreen() {
        val login = Robolectric.buildActivity(LoginScreen::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.skip_button).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
    }

    @Test fun googleSignInWritesTheUserAndOpensMainScreen() {
        val login = Robolectric.buildActivity(LoginScreen::class.java).setup().get()
        login.findViewById<android.view.View>(R.id.google_sign_in_card).performClick()
        assertTrue(login.loading_dialog.isShowing)

        // The click starts the hub for a result, so the request is read from the
        // started-for-result queue rather than the plain one.
        val request = shadowOf(login).nextStartedActivityForResult
        assertEquals(SignInHubActivity::class.java.name, request.intent.component!!.className)
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
        // The hub's result code and intent go back to the screen as the answer to that same
        // request intent, the way onActivityResult would receive them on a device.
        shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        // Idling the main looper runs the sign-in callbacks the result posted; every check below
        // needs them finished.
        shadowOf(Looper.getMainLooper()).idle()

        val user = FirebaseAuth.getInstance().currentUser
        assertNotNull(user)
        // Task.result throws if the read has not completed, so this line also requires the user
        // document write to be done.
        val stored = FirebaseFirestore.getInstance().collection("Users").document(user!!.uid).get().result
        assertTrue(stored.exists())
        assertEquals(false, stored.getBoolean("premium"))
        assertFalse(login.loading_dialog.isShowing)
        assertEquals(MainActivity::class.java.name, shadowOf(login).nextStartedActivity.component!!.className)
        assertTrue(login.isFinishing)
    }
}
