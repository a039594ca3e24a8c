package com.galvemex.firmwareupdate.extensions

import com.galvemex.firmwareupdate.firmwaredevice.FirmwareUpdateDevice
import com.galvemex.firmwareupdate.firmwaredevice.version

val FirmwareUpdateDevice.serialNumber: String
    get() = descriptor.serialNumber

/**
 * The id the update's log entries and errors name a device by: its serial number.
 */
val FirmwareUpdateDevice.id: String
    get() = descriptor.serialNumber

/**
 * No update is under way on the device (its update state is a resting state).
 */
val FirmwareUpdateDevice.isOperational: Boolean
    get() = descriptor.updateState.isCompletedState()

/**
 * An update stopped part-way; it can only be resumed with the firmware it was started with.
 */
val FirmwareUpdateDevice.isInterrupted: Boolean
    get() = !isOperational

/**
 * Interrupted, and the version it was interrupted on is unknown, so it cannot be resumed.
 */
val FirmwareUpdateDevice.isBricked: Boolean
    get() = isInterrupted && descriptor.version == null
