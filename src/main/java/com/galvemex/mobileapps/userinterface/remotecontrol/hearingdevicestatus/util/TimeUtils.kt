/*
 * Formats a Duration as battery time: fixed strings for 16 hours or more and for under one hour,
 * otherwise whole hours with plural wording.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util

import android.content.Context
import com.galvemex.mobileapps.userinterface.R
import kotlin.math.round
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

fun Duration.toBatteryDuration(context: Context): String {
    val totalMinutes = inWholeMinutes.toDouble()
    val totalHours = totalMinutes / 1.toDuration(DurationUnit.HOURS).inWholeMinutes

    return when {
        totalHours >= 16.0 -> context.getString(R.string.battery_duration_max_sixteen_hours)
        totalHours < 1.0 -> context.getString(R.string.battery_duration_less_than_one_hour)
        else -> {
            // kotlin.math.round rounds ties to even, so 150 minutes gives 2.5, which becomes 2,
            // and 210 minutes gives 3.5, which becomes 4.
            val hours = round(totalHours).toInt()
            context.resources.getQuantityString(
                R.plurals.formatted_battery_duration_approx_hours,
                hours,
                hours
            )
        }
    }
}
