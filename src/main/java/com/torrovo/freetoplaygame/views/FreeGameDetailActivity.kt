package com.torrovo.freetoplaygame.views

import androidx.appcompat.app.AppCompatActivity

/** Free game detail; the full screen waits in pending/ (its issue completes it). */
class FreeGameDetailActivity : AppCompatActivity()
