package checkin.ui

import android.content.Intent
import android.view.View
import app.detail.ResultHandler
import app.result.Result
import checkin.viewmodel.CheckInFailureHandler
import checkin.viewmodel.CurrentUserCheckInViewModel
import com.google.firebase.Timestamp
import com.torrovo.studio.checkinpass.models.CheckHistory
import com.torrovo.studio.checkinpass.views.BoardActivity
import com.torrovo.studio.checkinpass.views.CheckInActivity

class CheckInClickListener(private val activity: CheckInActivity, private val kind: Int) :
    View.OnClickListener {
    override fun onClick(view: View?) {
        // kind picks the action: 0 opens the board, 1 closes this screen, and any other value
        // performs a check-in.
        when (kind) {
            0 -> {
                activity.startActivity(Intent(activity, BoardActivity::class.java))
            }
            1 -> {
                activity.finish()
            }
            else -> {
                // Signed out, or the record not loaded yet: the tap does nothing.
                val model = (activity.viewModelLazy.value as CurrentUserCheckInViewModel).apply {
                    // A signed-in user is required to check in
                    if (user == null) return
                    // Only a loaded check-in can be updated
                    if (state.value !is Result.Success<*>) return
                }
                // Actual update logic
                val checkHistory = ((model.state.value as Result.Success<Any>).data as CheckHistory).apply {
                    // Updating count
                    checkCount++
                    userId = model.user!!.uid
                    // Update time
                    lastCheckTime = Timestamp.now()
                    // User icon, none for an account without a photo
                    userAvatar = model.user!!.photoUrl?.toString()
                    // Update user mail
                    userEmail = model.user!!.email
                    // Update user name
                    username = model.user!!.displayName
                }

                // Updating view model state
                model.state.value = Result.Loading

                // Updating firestore
                model.firestore.collection("CheckIn")
                    .document(model.user!!.uid)
                    .set(checkHistory)
                    .addOnSuccessListener(ResultHandler(model, checkHistory))
                    .addOnFailureListener(CheckInFailureHandler(model, checkHistory))
            }
        }
    }
}
