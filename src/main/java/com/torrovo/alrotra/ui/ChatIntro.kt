/*
 * Shows the chat entrance screen and hands its button to a shared click dispatcher.
 * continueAfterAd is the last step of entering: it opens ChatRoom and closes the intro.
 */
package com.torrovo.alrotra.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import app.ads3.DispatchingClickListener
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.chatroom.ChatRoom

/** The public chat's entrance: start shows an interstitial when ads are on, then the room. */
class ChatIntro : AppCompatActivity() {
    class Binding(val root: LinearLayout, @JvmField val button: Button, @JvmField val progressBar: ProgressBar)

    lateinit var binding: Binding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The cast throws if the layout's root is not a LinearLayout, because Binding types its
        // root that way.
        val root = LayoutInflater.from(this).inflate(R.layout.activity_chat_intro, null) as LinearLayout
        binding = Binding(root, root.findViewById(R.id.button), root.findViewById(R.id.progress_bar))
        setContentView(root)
        binding.button.setOnClickListener(DispatchingClickListener(this))
    }

    companion object {
        /**
         * Static, so code outside the activity can call it with the intro. Finishing right after
         * starting ChatRoom takes the intro off the back stack, so Back from the room skips it.
         */
        @JvmStatic fun continueAfterAd(intro: ChatIntro) {
            intro.startActivity(Intent(intro, ChatRoom::class.java))
            intro.finish()
        }
    }
}
