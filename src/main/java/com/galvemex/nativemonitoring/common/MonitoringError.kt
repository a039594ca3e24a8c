package com.galvemex.nativemonitoring.common

/**
 * Sealed class representing the common errors for the Monitoring component.
 */
sealed class MonitoringError(override val message: String) : Exception() {

    /**
     * Thrown when the given argument is invalid.
     */
    class InvalidArgument(val reason: InvalidArgumentReason) : MonitoringError(reason.message)

    /**
     * Thrown when there is an internal error.
     */
    class Internal(message: String = "Internal error") : MonitoringError(message)

    /**
     * Thrown when the request is invalid.
     */
    class InvalidRequest(val reason: InvalidRequestReason) : MonitoringError(reason.message)

    /**
     * Thrown when the request item is not supported by the devices or the Component.
     */
    class NotSupported(message: String = "Feature is not supported by the HD or the Component") :
        MonitoringError(message)

    /**
     * Thrown when the device is not connected.
     */
    class NotConnected(
        message: String = "Not connected to the HD. Connect to the HD and try again"
    ) : MonitoringError(message)

    /**
     * Thrown when the devices have different values.
     */
    class Mismatch(
        message: String = "Mismatch, the devices have different values"
    ) : MonitoringError(message)

    /**
     * Thrown when requires all the binaural group devices, but some devices are missing.
     */
    class MissingBinauralGroupDevice(
        message: String = "Missing device from a binaural group."
    ) : MonitoringError(message)

    /**
     * Thrown when the phone ear side device is missing from the binaural group.
     */
    class MissingPhoneEarSideDevice(
        message: String = "Missing phone ear side device from a binaural group."
    ) : MonitoringError(message)

    /**
     * Thrown when the phone ear side device is not paired with the phone via Bluetooth Classic.
     */
    class NoBluetoothClassicPairing(
        message: String = "The phone ear side device is not paired with the phone via Bluetooth Classic."
    ) : MonitoringError(message)
}
