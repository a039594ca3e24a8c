/*
 * One release note of a firmware version, in one language.
 */
package com.galvemex.firmwareupdate.model.firmwareavailability

data class ReleaseNote(
    val firmwareReleaseVersion: String,
    val releaseSeverity: ReleaseSeverity?,
    val languageCode: String,
    val content: String,
)
