// Stand-in for Firebase Remote Config (a server that can't be had here): the fetch completes at
// once and the defaults stay active.
package com.google.firebase.remoteconfig

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FirebaseRemoteConfigSettings private constructor(val minimumFetchIntervalInSeconds: Long) {
    class Builder {
        private var interval = 43200L
        fun setMinimumFetchIntervalInSeconds(seconds: Long) = apply { interval = seconds }
        fun build() = FirebaseRemoteConfigSettings(interval)
    }
}

class FirebaseRemoteConfig private constructor() {
    /**
     * Settings are ignored here, unlike Firebase, which applies them to later fetches.
     */
    fun setConfigSettingsAsync(settings: FirebaseRemoteConfigSettings): Task<Void> = Tasks.forResult(null)

    /** Nothing new is fetched, so nothing new is activated. */
    fun fetchAndActivate(): Task<Boolean> = Tasks.forResult(false)

    companion object {
        private val instance = FirebaseRemoteConfig()
        @JvmStatic fun getInstance() = instance
    }
}
