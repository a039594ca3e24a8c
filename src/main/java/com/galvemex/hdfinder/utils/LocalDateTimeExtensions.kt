/*
 * Formats an epoch-millisecond timestamp as a localized medium-style date followed by a time.
 */
package com.galvemex.hdfinder.utils

import android.content.Context
import android.text.format.DateFormat
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

@Suppress("DEPRECATION")
fun Long.toLocalDateAndTime(context: Context): String {
    val cal = Calendar.getInstance(Locale.getDefault()).apply {
        timeInMillis = this@toLocalDateAndTime
    }
    // Follows the device's 12/24-hour setting rather than the locale's default, so the time
    // pattern is chosen separately from the date.
    val isLocal24HourFormat = DateFormat.is24HourFormat(context)
    val sdfDate = SimpleDateFormat.getDateInstance(java.text.DateFormat.MEDIUM, Locale.getDefault())
    val sdfTime = SimpleDateFormat(
        if (isLocal24HourFormat) "HH:mm" else "hh:mm a", Locale.getDefault()
    )
    // For example, 14:05 renders as "14:05" in 24-hour mode and as "02:05 PM" otherwise.
    return sdfDate.format(cal.time) + " " + sdfTime.format(cal.time)
}
