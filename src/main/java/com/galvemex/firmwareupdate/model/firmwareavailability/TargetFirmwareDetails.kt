package com.galvemex.firmwareupdate.model.firmwareavailability

import com.galvemex.firmwareupdate.extensions.serialNumber
import com.galvemex.firmwareupdate.firmwaredevice.deviceType
import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.model.DeviceFirmwareUpdateState

/**
 * This structure is holding the firmware update information about a device.
 */
class TargetFirmwareDetails(
    /**
     * Device serial number
     */
    val deviceSerialNumber: String,
    deviceType: String?,
    state: DeviceFirmwareUpdateState,
    targetFirmwareVersion: String,
    releaseNotes: List<ReleaseNote>? = null,
    releaseSeverity: ReleaseSeverity? = null,
) {
    /**
     * Device type
     */
    val deviceType: String?

    /**
     * Firmware update state
     */
    val state: DeviceFirmwareUpdateState

    /**
     * Target firmware version
     */
    val targetFirmwareVersion: String

    /**
     * Optional release notes
     */
    val releaseNotes: List<ReleaseNote>?

    /**
     * Release severity
     */
    val releaseSeverity: ReleaseSeverity?

    init {
        this.deviceType = deviceType
        this.state = state
        this.targetFirmwareVersion = targetFirmwareVersion
        this.releaseNotes = releaseNotes
        this.releaseSeverity = releaseSeverity
    }

    companion object {
        // Helper function to get the full available target firmware information from the abstracted FirmwareUpdateDevice and the queried firmware update availability
        fun makeFrom(
            device: FirmwareUpdateDevice,
            data: FirmwareUpdateAvailability,
        ): TargetFirmwareDetails? {
            // Any availability other than AVAILABLE yields null details.
            val availability =
                if (data.availability == Availability.AVAILABLE) {
                    data
                } else {
                    null
                }

            // Even when AVAILABLE, a null hiVersion returns null. So a non-null result always
            // carries a target version and state AVAILABLE.
            return availability?.hiVersion?.let {
                // The serial number and device type come from the device, not from the
                // availability data. Release notes and severity are passed through as given and
                // may be null.
                TargetFirmwareDetails(
                    device.serialNumber,
                    device.descriptor.deviceType,
                    DeviceFirmwareUpdateState.AVAILABLE,
                    it,
                    data.releaseNotes,
                    data.releaseSeverity,
                )
            }
        }
    }
}
