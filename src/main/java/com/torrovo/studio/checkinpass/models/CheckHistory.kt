package com.torrovo.studio.checkinpass.models

import com.google.firebase.Timestamp

/** One user's daily check-in record, as stored in CheckIn/{uid}. */
data class CheckHistory(
    var userId: String = "",
    var userEmail: String? = null,
    var userAvatar: String? = null,
    var username: String? = null,
    var lastCheckTime: Timestamp? = null,
    var checkCount: Long = 0
)
