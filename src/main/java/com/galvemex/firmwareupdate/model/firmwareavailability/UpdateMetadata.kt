package com.galvemex.firmwareupdate.model.firmwareavailability

/**
 * What is known about the update of one device; all null when no update is available.
 */
data class UpdateMetadata(
    val version: String?,
    val releaseSeverity: ReleaseSeverity?,
    val releaseNotes: List<ReleaseNote>?,
)
