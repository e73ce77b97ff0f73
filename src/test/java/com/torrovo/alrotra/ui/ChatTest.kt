/*
 * Tests the public chat flow under Robolectric against the Firebase Realtime Database. It covers
 * the intro screen opening the room when ads are switched off, the room showing its online count
 * and messages while enforcing its send rules, and a signed-out user being refused. The send
 * helper types a message, taps send and returns the toast it caused, so each rule is checked by
 * its toast text. Each test starts signed out, with the room node removed.
 */
package com.torrovo.alrotra.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import alrotra.Flags
import app.model.ChatMessage
import chatadapter.ChatMessageAdapter
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.FirebaseDatabase
import com.torrovo.alrotra.Screens
import com.torrovo.alrotra.studiotech.R
import com.torrovo.alrotra.ui.chatroom.ChatRoom
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    private val app get() = RuntimeEnvironment.getApplication()
    private val room get() = FirebaseDatabase.getInstance().reference.child("Public Room")

    @Before fun clean() {
        FirebaseAuth.getInstance().signOut()
        // Removing the whole room node drops messages and active users left by an earlier test;
        // the item and online counts below rely on that.
        room.removeValue()
    }

    @Test fun startOpensTheRoomWhenNoAdFills() {
        // Flags.enabled is shared state, so the finally sets it back to true even when an
        // assertion fails.
        Flags.enabled = false
        try {
            val intro = Robolectric.buildActivity(ChatIntro::class.java).setup().get()
            intro.findViewById<View>(R.id.button).performClick()
            assertEquals(View.GONE, intro.findViewById<View>(R.id.button).visibility)
            assertEquals(View.VISIBLE, intro.findViewById<View>(R.id.progress_bar).visibility)
            Screens.settle()
            assertEquals(ChatRoom::class.java.name, shadowOf(intro).nextStartedActivity.component!!.className)
            assertTrue(intro.isFinishing)
        } finally {
            Flags.enabled = true
        }
    }

    private fun send(chat: ChatRoom, text: String): String? {
        // Resetting first means a null result shows that this send raised no toast at all.
        ShadowToast.reset()
        chat.findViewById<EditText>(R.id.edit_message).setText(text)
        chat.findViewById<View>(R.id.chat_send).performClick()
        Screens.settle()
        return ShadowToast.getTextOfLatestToast()
    }

    @Test fun theRoomShowsWhoIsOnlineAndTheMessagesAndSendsWithItsRules() {
        val user = Screens.signIn()
        room.child("chat").push().setValue(ChatMessage("hi all", "other", "Other", "i", "2026-12-01"))
        room.child("active_users").push().setValue("other")
        val chat = Robolectric.buildActivity(ChatRoom::class.java).setup().get()
        Screens.settle()
        // Only one active user is seeded, yet 2 is expected, so opening the room has to count the
        // signed-in user as well.
        assertEquals("2 online", chat.findViewById<TextView>(R.id.chat_online).text.toString())
        val list = chat.findViewById<RecyclerView>(R.id.chat_list)
        assertEquals(1, list.adapter!!.itemCount)

        assertEquals(null, send(chat, "hello"))
        assertEquals(2, list.adapter!!.itemCount)
        assertTrue((list.adapter as ChatMessageAdapter).messages.last().mine)
        assertEquals("", chat.findViewById<EditText>(R.id.edit_message).text.toString())
        val stored = room.child("chat")
        var lastStored: ChatMessage? = null
        // The listener keeps the last child under chat, so after settling it holds the newest
        // stored message.
        stored.addValueEventListener(object : com.google.firebase.database.ValueEventListener {
            override fun onDataChange(snapshot: com.google.firebase.database.DataSnapshot) {
                lastStored = snapshot.children.last().getValue(ChatMessage::class.java)
            }
            override fun onCancelled(error: com.google.firebase.database.DatabaseError) {}
        })
        Screens.settle()
        assertEquals("hello", lastStored!!.message)
        assertEquals(user.uid, lastStored!!.userId)

        // Each rejected send leaves the list at two items; only the final accepted send takes it
        // to three.
        assertEquals("Message can not be empty", send(chat, ""))
        assertEquals("We don't support any spam message", send(chat, "visit example.com"))
        // Repeating the text just accepted is refused as a repeat rather than as too quick, so the
        // repeat rule is checked before the timing rule.
        assertEquals("Try to send other message.", send(chat, "hello"))
        assertEquals("You send too quickly, wait for couple seconds", send(chat, "again"))
        // idleFor moves the looper clock 6 seconds ahead, which the test expects to be past the
        // required wait between sends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertEquals(null, send(chat, "again"))
        assertEquals(3, list.adapter!!.itemCount)

        chat.findViewById<View>(R.id.chat_back).performClick()
        assertTrue(chat.isFinishing)
    }

    @Test fun signedOutCannotChat() {
        val chat = Robolectric.buildActivity(ChatRoom::class.java).setup().get()
        assertEquals(app.getString(R.string.only_user), send(chat, "hello"))
    }
}
