/*
 * Starts with no value, so observers get nothing until the flag is set.
 */
package app.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the signed-in user's premium flag. */
class AccountViewModel : ViewModel() {
    @JvmField val premium = MutableLiveData<Boolean>()
}
