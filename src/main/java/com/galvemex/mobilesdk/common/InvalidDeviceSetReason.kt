/*
 * Lists the ways a chosen set of devices can be rejected, each subclass carrying a default
 * description that callers may override; InvalidArgumentReason.InvalidDeviceSet wraps one of these
 * and reuses its description.
 */
package com.galvemex.mobilesdk.common

/**
 * Every subclass shown passes its own default text, and with no toString override here, printing
 * one falls back to Kotlin's default object form.
 */
sealed class InvalidDeviceSetReason(val description: String = "Invalid device set.") {
    class NoDevice(description: String = "No devices selected.") :
        InvalidDeviceSetReason(description)

    class TooManyDevices(description: String = "Too many devices.") :
        InvalidDeviceSetReason(description)

    class DifferentBinauralGroupId(description: String = "Different binauralGroupId.") :
        InvalidDeviceSetReason(description)

    class UnsupportedDevice(description: String = "Unsupported device.") :
        InvalidDeviceSetReason(description)

    class NoBluetoothClassicPairing(
        description: String = "The phone ear side device is not paired with the phone via Bluetooth Classic."
    ) :
        InvalidDeviceSetReason(description)

    class MissingBinauralGroupDevice(description: String = "Missing device from a binaural group.") :
        InvalidDeviceSetReason(description)

    class MissingPhoneEarSideDevice(description: String = "Missing phone ear side device from a binaural group.") :
        InvalidDeviceSetReason(description)
}
