/*
 * Runs the public chat room. It shows who is online, lists messages and offers a send box. On
 * start, a signed-in user is written as a new entry under active_users. Firebase listeners on
 * active_users and chat feed the view model's count and state, which ChatRoomObserver modes 0 and
 * 1 render. The back and send clicks go to ChatRoomClickHandler modes 0 and 1, and a five-second
 * timer controls canSend. onDestroy removes the listeners, cancels the timer and leaves the room
 * only if an entry was written.
 */
package com.torrovo.alrotra.ui.chatroom

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import chat.ChatRoomRepository
import chat.ChatRoomViewModel
import chat.ChatRoomViewModelFactory
import chat.RoomCountListener
import chat.RoomMessagesListener
import chatadapter.ChatMessageAdapter
import chatroom.ChatRoomClickHandler
import chatroom.ChatRoomObserver
import com.google.firebase.database.ValueEventListener
import com.torrovo.alrotra.studiotech.R

/** View binding of activity_chat_room. */
class ChatRoomBinding(
    @JvmField val root: View,
    @JvmField val onlineText: TextView,
    @JvmField val messageList: RecyclerView,
    @JvmField val editMessage: EditText,
    @JvmField val back: View,
    @JvmField val send: View
)

/** The public chat room: who is online, the messages, and a box to send one. */
class ChatRoom : AppCompatActivity() {
    lateinit var binding: ChatRoomBinding
    lateinit var viewModel: ChatRoomViewModel
    lateinit var adapter: ChatMessageAdapter
    /**
     * Public and empty at start, so other code that gets this activity can read and set it.
     */
    @JvmField var lastMessage = ""
    /**
     * Starts true. The timer sets it false while counting and true when it ends.
     */
    @JvmField var canSend: Boolean? = true
    @JvmField var sendTimer: CountDownTimer? = null
    /**
     * Null when no one is signed in. Then no presence entry is written and userKey stays empty.
     */
    @JvmField var currentUser = ChatRoomRepository().currentUser
    /**
     * Each listener is kept with its child name, so onDestroy can detach it from the same path.
     */
    private val listeners = ArrayList<Pair<String, ValueEventListener>>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_chat_room, null)
        binding = ChatRoomBinding(root, root.findViewById(R.id.chat_online), root.findViewById(R.id.chat_list),
            root.findViewById(R.id.edit_message), root.findViewById(R.id.chat_back), root.findViewById(R.id.chat_send))
        setContentView(root)
        adapter = ChatMessageAdapter()
        val repository = ChatRoomRepository()
        viewModel = ViewModelProvider(this, ChatRoomViewModelFactory(repository)).get(ChatRoomViewModel::class.java)
        // COOLDOWN is 5000 ms with a tick every 1000 ms. The first onTick comes right after start,
        // so canSend becomes false at once and true about 5 s later. Nothing starts the timer in
        // onCreate.
        sendTimer = object : CountDownTimer(COOLDOWN, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                canSend = false
            }

            override fun onFinish() {
                canSend = true
            }
        }
        binding.back.setOnClickListener(ChatRoomClickHandler(this, 0))
        binding.send.setOnClickListener(ChatRoomClickHandler(this, 1))
        viewModel.count.observe(this, ChatRoomObserver(this, 0))
        viewModel.state.observe(this, ChatRoomObserver(this, 1))

        val room = repository.reference.child(ROOM)
        // push() makes a unique child key. Storing it in userKey lets leaving remove this user's
        // entry and no other.
        currentUser?.let { user ->
            val entry = room.child("active_users").push()
            // A key made by push() is never null, so !! does not throw here.
            repository.userKey = entry.key!!
            entry.setValue(user.uid)
        }
        listeners.add("active_users" to room.child("active_users").addValueEventListener(RoomCountListener(viewModel.count)))
        listeners.add("chat" to room.child("chat").addValueEventListener(RoomMessagesListener(viewModel.state, repository)))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Built from the view model's repository, the same kind of path used in onCreate, so
        // removal matches where the listeners were added.
        val room = viewModel.repository.reference.child(ROOM)
        for ((child, listener) in listeners) room.child(child).removeEventListener(listener)
        sendTimer?.cancel()
        // userKey is empty unless a presence entry was written in onCreate, so a signed-out user
        // never calls leaveRoom.
        if (viewModel.repository.userKey.isNotEmpty()) viewModel.leaveRoom(ROOM)
    }

    companion object {
        /**
         * The child under the repository's reference that holds active_users and chat.
         */
        const val ROOM = "Public Room"
        const val COOLDOWN = 5000L
    }
}
