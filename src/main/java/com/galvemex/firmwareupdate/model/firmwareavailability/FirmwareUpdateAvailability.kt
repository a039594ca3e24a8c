package com.galvemex.firmwareupdate.model.firmwareavailability

/**
 * The backend's answer whether newer firmware exists for a device, and which version.
 */
data class FirmwareUpdateAvailability(
    val availability: Availability?,
    val hiVersion: String?,
    val releaseNotes: List<ReleaseNote>?,
    val releaseSeverity: ReleaseSeverity?,
)
