package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

/**
 * A moment as the screens show it: its date and its time of day, each already formatted.
 */
data class DateTime(
    val date: String,
    val time: String,
)
