/*
 * Shared helpers for the Robolectric tests: starting the local API server, pointing the API at a
 * failing port for one block, signing a test account in, laying a screen out at a fixed size, and
 * pumping the main looper until background answers land. startServer must run before any screen
 * that calls the API, and withApiFailing calls it again when it is done.
 */
package com.torrovo.alrotra

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Test helpers: the API stand-in server, and waiting for answers that arrive on the main looper. */
object Screens {
    /** Starts the server, and has Retrofit answer on the main thread as it does on a device. */
    fun startServer(): String {
        // retrofit2.Platform chooses its Android behaviour, including callbacks on the main
        // thread, from java.vm.name when the class is initialised. Forcing that initialisation
        // while the name reads Dalvik fixes the choice, and the finally puts the real name back.
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Screens::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        return ApiServer.start()
    }

    /**
     * Runs [block] with the app-data API at a loopback port that answers every request with
     * [status], or refuses it when [status] is 0, then points the API back at the stand-in server.
     */
    fun withApiFailing(status: Int, block: () -> Unit) {
        // Port 0 lets the system pick a free loopback port; the handler answers with status and a
        // length of -1, which means no body.
        val http = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress(java.net.InetAddress.getLoopbackAddress(), 0), 0)
        http.createContext("/") { it.sendResponseHeaders(status, -1); it.close() }
        http.start()
        // With status 0 the server is stopped at once, so the bound port refuses connections and
        // the handler never runs.
        if (status == 0) http.stop(0)
        alrotra.ApiClient.instance = null
        System.setProperty("api.url", "http://${http.address.hostString}:${http.address.port}")
        try {
            block()
        } finally {
            // The finally runs even when an assertion in block fails, so later tests always get
            // the shared instance cleared and the normal server back.
            http.stop(0)
            alrotra.ApiClient.instance = null
            startServer()
        }
    }

    /** Signs the local test account in, as the sign-in screen would. */
    fun signIn(name: String = "Tess Tester", email: String = "tess@example.com"): com.google.firebase.auth.FirebaseUser {
        val account = com.google.android.gms.auth.api.signin.GoogleSignInAccount("id-" + email, name, email, null)
        com.google.firebase.auth.FirebaseAuth.getInstance()
            .signInWithCredential(com.google.firebase.auth.GoogleAuthProvider.getCredential(account.idToken, null))
        // currentUser is read straight after the call without waiting, so sign-in must already
        // have finished here; otherwise the !! throws.
        return com.google.firebase.auth.FirebaseAuth.getInstance().currentUser!!
    }

    /** Lays the view tree out on a 1080 x 1920 screen, so that lists create their rows. */
    fun layout(activity: android.app.Activity) {
        val root = activity.window.decorView
        root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
            android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
    }

    /** Lets posted work and quick background answers run for a moment. */
    fun settle() {
        // Fifteen rounds of idling plus a 20 ms sleep give background threads about 300 ms to post
        // their results to the main looper.
        repeat(15) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * Idles the main looper and tests condition up to 200 times, sleeping 20 ms between tries. It
     * returns true on the first pass where the condition holds, and false after about 4 seconds of
     * sleeps.
     */
    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
