/*
 * premiumInfo has no value, and so reads null, until something sets it.
 */
package app.profile

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

/** Holds the user's premium flag for the profile. */
class UserProfile : ViewModel() {
    @JvmField val premiumInfo = MutableLiveData<Boolean>()
}
