package com.torrovo.studio.checkinpass.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.torrovo.studio.checkinpass.models.CheckHistory

/** Daily check-in (its issue completes it). */
class CheckInActivity : AppCompatActivity() {
    class Binding(val root: View, val actionButton: MaterialButton, val actionLayout: RelativeLayout,
                  val stateView: RelativeLayout, val contentView: TextView)

    lateinit var binding: Binding

    fun showLoading() {}
    fun showCheckIn(history: CheckHistory) {}
}
