/*
 * Formats date-times as local ISO-style strings with a numeric offset suffix such as +0530.
 * getTimeZone builds that suffix from the system zone's offset at this moment.
 * getCurrentDateTimeWithZone and convertSecondsToDateTime append it after cutting fractional
 * seconds from a local date-time.
 */
package com.galvemex.logandevicesupport.utilities

import com.galvemex.logandevicesupport.getDeviceIoInstance
import kotlin.math.abs
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.offsetAt
import kotlinx.datetime.toLocalDateTime

fun getTimeZone(): String {
    val timeZone: TimeZone = TimeZone.currentSystemDefault()
    val now = Clock.System.now()
    val offsetTime = timeZone.offsetAt(now)
    val offset = offsetTime.totalSeconds
    
    // Convert to hours and minutes as positive values
    val hours = abs(offset) / 3600
    // For example, an offset of -19800 gives hours 5, minutes 30 and sign "-", so the result is
    // "-0530".
    val minutes = (abs(offset) % 3600) / 60
    
    // Apply appropriate sign based on whether it's positive or negative
    val sign = if (offset >= 0) "+" else "-"
    return sign + hours.toString().padStart(2, '0') + minutes.toString().padStart(2, '0')
}

fun getCurrentDateTimeWithZone(): String {
    val time = Clock.System.now()
    val dateTime = time.toLocalDateTime(TimeZone.currentSystemDefault())
    val timeZone = getTimeZone()
    // substringBefore drops any fraction of a second; if the string has no dot, it is kept whole.
    val text = dateTime.toString().substringBefore(".")
    return (if (dateTime.second == 0 && dateTime.nanosecond == 0) "$text:00" else text) + timeZone
}

fun convertSecondsToDateTime(seconds: Long): String {
    // Time for this seconds is 01/01/2000 12:00:00 AM
    val invalidTime = 946684800L // January 1, 2000, 00:00:00

    // The input counts seconds from that base, so 0 yields the base itself and 86400 yields one
    // day later.
    val totalSeconds = invalidTime + seconds
    getDeviceIoInstance().privacyLogger.debug(
        "Date Utilities",
        toPublic("Seconds = $seconds, InvalidTime = $invalidTime, total = $totalSeconds")
    )
    // Convert DateTime to local date time
    val dateTime = totalSeconds.toLocalDateTime()
    getDeviceIoInstance().privacyLogger.debug(
        "Date utilities",
        toPublic("Converted dateTime = $dateTime")
    )
    // The suffix reflects the offset now, not the offset at the converted instant.
    val timeZone = getTimeZone()

    val text = dateTime.toString().substringBefore(".")
    return (if (dateTime.second == 0 && dateTime.nanosecond == 0) "$text:00" else text) + timeZone
}

fun Long.toLocalDateTime(): LocalDateTime {
    // The receiver is treated as epoch seconds and multiplied by 1000 to get milliseconds.
    return Instant.fromEpochMilliseconds(this * 1000).toLocalDateTime(TimeZone.currentSystemDefault())
}
