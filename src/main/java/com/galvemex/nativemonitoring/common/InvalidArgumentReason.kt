package com.galvemex.nativemonitoring.common

/**
 * Sealed class representing why an argument of a request is invalid.
 */
sealed class InvalidArgumentReason(val message: String = "Invalid argument reason") {

    /**
     * The value lies outside the range that is allowed.
     */
    class OutOfRange(message: String = "Value out of range") : InvalidArgumentReason(message)

    /**
     * The device is not one of the devices of the feature.
     */
    class InvalidDevice(message: String = "Invalid device, the serial number belongs to no device of the feature") :
        InvalidArgumentReason(message)
}
