package com.torrovo.studio.checkinpass.views

import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.torrovo.studio.checkinpass.models.CheckHistory

/** Daily check-in (its issue completes it). */
class CheckInActivity : AppCompatActivity() {
    class Binding(val root: View, val actionButton: MaterialButton, val actionLayout: RelativeLayout,
                  val stateView: RelativeLayout, val contentView: TextView)

    lateinit var binding: Binding

    /** Calendar days in the device's time zone. */
    class DateHelper {
        fun isToday(time: Timestamp?): Boolean {
            if (time == null) return false
            val day = { date: java.util.Date -> java.text.SimpleDateFormat("yyyyMMdd").format(date) }
            return day(time.toDate()) == day(java.util.Date())
        }
    }

    fun dateHelper() = DateHelper()

    fun showLoading() {}
    fun showCheckIn(history: CheckHistory) {}
}
