package com.torrovo.alrotra.ui.chatroom

import androidx.appcompat.app.AppCompatActivity

/** Public chat room (its issue completes it). */
class ChatRoom : AppCompatActivity()
