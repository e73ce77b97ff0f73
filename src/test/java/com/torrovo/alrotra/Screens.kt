package com.torrovo.alrotra

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.ApiServer

/** Test helpers: the API stand-in server, and waiting for answers that arrive on the main looper. */
object Screens {
    /** Starts the server, and has Retrofit answer on the main thread as it does on a device. */
    fun startServer(): String {
        val vm = System.getProperty("java.vm.name")
        System.setProperty("java.vm.name", "Dalvik")
        try {
            Class.forName("retrofit2.Platform", true, Screens::class.java.classLoader)
        } finally {
            System.setProperty("java.vm.name", vm)
        }
        return ApiServer.start()
    }

    fun waitFor(condition: () -> Boolean): Boolean {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return true
            Thread.sleep(20)
        }
        return false
    }
}
