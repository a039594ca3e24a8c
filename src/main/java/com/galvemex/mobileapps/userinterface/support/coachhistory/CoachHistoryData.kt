/*
 * Defines notification navigation action values and maps feedback constants to their JSON names.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import com.squareup.moshi.Json

const val NOTIFICATION_NAVIGATE_USAGE = "Usage"
const val NOTIFICATION_NAVIGATE_SUPPORT = "Support"
const val NOTIFICATION_NAVIGATE_TIPS = "Tips"
const val NOTIFICATION_NAVIGATE_DEVICES = "Devices"
const val NOTIFICATION_NAVIGATE_RATING = "Rating"

val directNavigationActionValues =
    listOf(NOTIFICATION_NAVIGATE_SUPPORT, NOTIFICATION_NAVIGATE_DEVICES)

fun CoachFeedback.jsonName(): String =
    javaClass
        .getField(name)
        .getAnnotation(Json::class.java)
        ?.name ?: "NotGiven"
