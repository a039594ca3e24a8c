package com.galvemex.nativemonitoring.services.monitoring.wearingtime

import java.util.Date

/** How long a device was worn, counted from firstDayOfLogging on. */
data class WearingTime(val secondsOfUsage: Int, val firstDayOfLogging: Date)

/** Who vouches for the user's consent to read the wearing time. */
sealed class WearingTimeConsentSource {
    /** The consent was given at the fitting. */
    data object FittingProvided : WearingTimeConsentSource()

    /** The app asked the user. */
    data object UserWasAsked : WearingTimeConsentSource()

    /** The app holds the user's answer. */
    data class AppProvided(val status: ConsentStatus) : WearingTimeConsentSource()
}

/** The user's answer to a consent question. */
enum class ConsentStatus { GRANTED, DENIED }
