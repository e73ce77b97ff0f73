package com.torrovo.alrotra.ui.my_apps

import androidx.appcompat.app.AppCompatActivity
import app.ui.dispatch.MyAppsBinding

/** The user's installed apps (its issue completes it). */
class MyApps : AppCompatActivity() {
    @JvmField var binding: MyAppsBinding? = null
}
