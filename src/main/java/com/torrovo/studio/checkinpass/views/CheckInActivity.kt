/*
 * Runs the daily check-in screen. onCreate wires the check-in, board and close views to
 * CheckInClickListener with codes 2, 0 and 1, puts an ad prompt on the video view, and observes
 * CurrentUserCheckInViewModel's state through a ViewCallbackDispatcher. The state handlers switch
 * between the loading view, the state view and the action layout, and DateHelper tells whether a
 * time falls on today.
 */
package com.torrovo.studio.checkinpass.views

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import app.sponsor.ui.DialogClickListener
import app.ui.callbacks.ViewCallbackDispatcher
import checkin.ui.CheckInClickListener
import checkin.viewmodel.CurrentUserCheckInViewModel
import com.google.android.material.button.MaterialButton
import com.google.firebase.Timestamp
import com.torrovo.alrotra.studiotech.R
import com.torrovo.studio.checkinpass.models.CheckHistory

/** The daily check-in: once a day the user checks in and the count grows. */
class CheckInActivity : AppCompatActivity() {
    class Binding(val root: View, val actionButton: MaterialButton, val actionLayout: RelativeLayout,
                  val stateView: RelativeLayout, val contentView: TextView, val loading: View)

    lateinit var binding: Binding
    /**
     * viewModels() creates the view model lazily, on the first read of value, which happens in
     * onCreate.
     */
    val viewModelLazy: Lazy<CurrentUserCheckInViewModel> = viewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val root = LayoutInflater.from(this).inflate(R.layout.activity_check_in, null)
        binding = Binding(root, root.findViewById(R.id.check_in_button), root.findViewById(R.id.check_in_action),
            root.findViewById(R.id.check_in_state), root.findViewById(R.id.check_in_count), root.findViewById(R.id.check_in_loading))
        setContentView(root)
        binding.actionButton.setOnClickListener(CheckInClickListener(this, 2))
        root.findViewById<View>(R.id.check_in_board).setOnClickListener(CheckInClickListener(this, 0))
        root.findViewById<View>(R.id.check_in_close).setOnClickListener(CheckInClickListener(this, 1))
        root.findViewById<View>(R.id.check_in_video).setOnClickListener {
            // The negative button has no listener, so it only closes the dialog; the positive one
            // goes to DialogClickListener.
            AlertDialog.Builder(this).setTitle(R.string.ad).setMessage(R.string.watch_ad_message)
                .setPositiveButton(R.string.watch_ad, DialogClickListener(this)).setNegativeButton(R.string.no, null).show()
        }
        viewModelLazy.value.state.observe(this, ViewCallbackDispatcher(this))
    }

    /** Calendar days in the device's time zone. */
    class DateHelper {
        /**
         * Compares calendar days, not elapsed time: 23:59 yesterday and 00:01 today are two
         * minutes apart but give different yyyyMMdd strings, so the result is false. A null time
         * is never today.
         */
        fun isToday(time: Timestamp?): Boolean {
            if (time == null) return false
            // A new formatter is made for each date, so no SimpleDateFormat instance is shared;
            // both dates go through the same pattern in the default time zone, which keeps the
            // comparison consistent.
            val day = { date: java.util.Date -> java.text.SimpleDateFormat("yyyyMMdd").format(date) }
            return day(time.toDate()) == day(java.util.Date())
        }
    }

    /**
     * Returns a new DateHelper on each call; it holds no state.
     */
    fun dateHelper() = DateHelper()

    fun showLoading() {
        binding.loading.visibility = View.VISIBLE
        binding.actionLayout.visibility = View.GONE
        binding.stateView.visibility = View.GONE
    }

    /** Not checked in today: the count so far and the check-in button. */
    fun showCheckIn(history: CheckHistory) {
        binding.loading.visibility = View.GONE
        binding.stateView.visibility = View.GONE
        binding.actionLayout.visibility = View.VISIBLE
        binding.actionButton.visibility = View.VISIBLE
        // The action button is made visible here even if an earlier state hid it.
        binding.contentView.text = history.checkCount.toString()
    }
}
