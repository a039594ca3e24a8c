/*
 * Turns an instant into a local date string: the month's short name, then the day and the year.
 */
@file:JvmName("CoachMessageItemKt")

package com.galvemex.mobileapps.userinterface.support.coachhistory

import java.time.Instant
import java.time.ZoneId
import java.time.format.TextStyle
import java.util.Locale

/**
 * Uses the device's default zone, so the same instant can land on different days on devices set to
 * different zones.
 */
internal fun Instant.formatCoachHistoryDate(): String {
    val date = atZone(ZoneId.systemDefault()).toLocalDate()
    val month = date.month.getDisplayName(TextStyle.SHORT, Locale.getDefault())
    return "${month.formatMonthName()} ${date.dayOfMonth}, ${date.year}"
}

/**
 * Upper-cases only the first character, for locales whose short month names are lower case.
 */
private fun String.formatMonthName() = replaceFirstChar { it.titlecase(Locale.getDefault()) }
