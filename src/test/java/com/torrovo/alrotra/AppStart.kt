/*
 * Builds one activity under Robolectric after starting the server and defaulting firestore.seed.
 * It turns the start.extras words into intent extras, lets the main looper run for a while, and
 * then prints the visible texts and saves the rendered window as a PNG.
 */
package com.torrovo.alrotra

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.junit.Test
import server.ApiServer
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The start, hosted by Robolectric as the system would host the app: it starts the API stand-in
 * server, launches the launcher
 * activity, or -Dstart.activity with am-style -Dstart.extras ("--es key text --ei key 1 --ez key
 * true"), prints the texts on screen and saves target/start.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
class AppStart {
    @Test fun start() {
        Screens.startServer()
        if (System.getProperty("firestore.seed").isNullOrBlank()) System.setProperty("firestore.seed", "stubs/firestore-seed.json")
        val context = RuntimeEnvironment.getApplication()
        val name = System.getProperty("start.activity")?.takeIf { it.isNotBlank() }
            ?: context.packageManager.getLaunchIntentForPackage(context.packageName)!!.component!!.className
        val intent = Intent().setClassName(context, name)
        // Extras come in triples of flag, key and value, so a value cannot contain spaces: "--es
        // title Chess --ei level 3" gives a String title and an Int level of 3. A word count that
        // is not a multiple of three reads past the list and throws.
        val words = System.getProperty("start.extras", "").trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // Only --ei and --ez change the type; --ez is true only for "true" in any letter case, and
        // every other flag stores a String.
        for (i in words.indices step 3) when (words[i]) {
            "--ei" -> intent.putExtra(words[i + 1], words[i + 2].toInt())
            "--ez" -> intent.putExtra(words[i + 1], words[i + 2].toBoolean())
            else -> intent.putExtra(words[i + 1], words[i + 2])
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(Class.forName(name) as Class<Activity>, intent).setup().get()
        // Thirty rounds of 100 ms of looper time plus 50 ms of real sleep let callbacks posted
        // from other threads reach the main looper and run.
        repeat(30) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(50)
        }
        val root = activity.window.decorView
        println("Screen: $name")
        printTexts(root)
        // 1080 by 1920 pixels is the configured 360 by 640 dp at xxhdpi's factor of three.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1080, 1920)
        val bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Saved ${png.absolutePath}")
        ApiServer.stop()
    }

    private fun printTexts(view: View) {
        // Hidden views and their whole subtrees are skipped, so only texts that are on screen are
        // printed.
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) println("  " + view.text)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }
}
