/*
 * Formats an Instant as a medium date or a time string, following the context's locale and user
 * settings, by converting it to java.util.Date for Android's DateFormat.
 */
package com.galvemex.mobileapps.userinterface.asyncds.common

import android.content.Context
import android.text.format.DateFormat
import java.time.Instant
import java.util.Date

internal fun Instant.getDisplayDate(context: Context): String {
    val date = Date.from(this)
    val localOfInstant = DateFormat.getMediumDateFormat(context)
    return localOfInstant.format(date)
}

internal fun Instant.getDisplayTime(context: Context): String {
    val date = Date.from(this)
    val localOfInstant = DateFormat.getTimeFormat(context)
    return localOfInstant.format(date)
}
