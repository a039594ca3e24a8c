package com.galvemex.mobileapps.userinterface.support.coachhistory

/**
 * Whether the user has opened a coach message; the backend sends it by name.
 */
enum class CoachHistoryStatus {
    Read,
    Unread,
}
