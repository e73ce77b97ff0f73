/*
 * Replaces the check-in state with a Failure that carries a fixed "Update failed" message instead
 * of the thrown exception. The CheckHistory is kept so the record can be offered again.
 */
package checkin.viewmodel

import app.result.Result
import com.google.android.gms.tasks.OnFailureListener
import com.torrovo.studio.checkinpass.models.CheckHistory

/** A check-in could not be stored: the state says so and carries the record to offer again. */
class CheckInFailureHandler(private val viewModel: CurrentUserCheckInViewModel, private val history: CheckHistory) :
    OnFailureListener {
    override fun onFailure(exception: Exception) {
        viewModel.state.value = Result.Failure(Exception("Update failed"), history)
    }
}
