/*
 * Describes why an argument was rejected, as a closed set of subclasses that each carry a
 * description callers may replace. Two subclasses wrap a more detailed reason object and copy its
 * description up, so the outer and inner text match.
 */
package com.galvemex.mobilesdk.common

sealed class InvalidArgumentReason(val description: String = "") {
    class DeviceNotPaired(description: String = "Device not paired.") :
        InvalidArgumentReason(description)

    class OutOfRange(description: String = "Out of range") : InvalidArgumentReason(description)

    class DeviceInUse(description: String = "Device in use.") : InvalidArgumentReason(description)

    class IncorrectDate(description: String = "Incorrect Date.") :
        InvalidArgumentReason(description)

    class IncorrectDateInterval(description: String = "Incorrect DateInterval.") :
        InvalidArgumentReason(description)

    class UnsupportedValueType(description: String = "The requested type is not supported.") :
        InvalidArgumentReason(description)

    class InvalidArgument(description: String = "Invalid argument.") :
        InvalidArgumentReason(description)

    class InvalidDevice(description: String = "Invalid device") :
        InvalidArgumentReason(description)

    /**
     * Copies the nested reason's description when built, while the nested reason stays reachable
     * through reason for callers that need the finer case.
     */
    class InvalidDeviceSet(val reason: InvalidDeviceSetReason) :
        InvalidArgumentReason(reason.description)

    class DeviceNotInFirmwareUpdateStateIdle(
        description: String = "Device not in the FirmwareUpdateState idle. Please complete the firmware update."
    ) : InvalidArgumentReason(description)

    class InvalidBroadcastAudioUri(val reason: InvalidBroadcastAudioUriReason) :
        InvalidArgumentReason(reason.description)

    /**
     * Uses the runtime subclass name, so InvalidDeviceSet(InvalidDeviceSetReason.TooManyDevices())
     * prints as InvalidDeviceSet(description='Too many devices.').
     */
    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}
