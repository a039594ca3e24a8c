/*
 * Closed set of reasons why a connection can fail. Each reason is a subclass with a readable
 * description that defaults to a fixed sentence, which the caller can replace. Because the class
 * is sealed, a when over the subclasses can be exhaustive without an else branch.
 */
package com.galvemex.mobilesdk.common

/**
 * Why a connection to a hearing device failed.
 */
sealed class ConnectionFailureReason(val description: String = "") {
    class GeneralFailure(description: String = "General failure.") : ConnectionFailureReason(description)
    class BluetoothAdapterTurnedOff(description: String = "Bluetooth adapter turned off.") : ConnectionFailureReason(description)
    class InsufficientAppPermissions(description: String = "Insufficient app permissions.") : ConnectionFailureReason(description)
    class PairingLostOnMobile(description: String = "Pairing lost on mobile.") : ConnectionFailureReason(description)
    class DeviceHearingSystemTypeCiBimodalHi(description: String = "Bimodal hearing device not supported.") : ConnectionFailureReason(description)
    class Cancelled(description: String = "Cancelled.") : ConnectionFailureReason(description)
    class IncompatibleProtocol(description: String = "Incompatible protocol.") : ConnectionFailureReason(description)
    class IncompatibleFirmwareVersions(description: String = "Incompatible firmware versions.") : ConnectionFailureReason(description)
    class ExclusiveConnectionAlreadyOpen(description: String = "Another client holds an exclusive connection.") : ConnectionFailureReason(description)
    class InvalidState(description: String = "Invalid state.") : ConnectionFailureReason(description)
    class PairingLostOnRemoteDevice(description: String = "Pairing lost on the hearing device.") : ConnectionFailureReason(description)

    /**
     * Prints the subclass's simple name and description, e.g. Cancelled(description='Cancelled.').
     * The subclasses are plain classes, not data classes, so two reasons with equal descriptions
     * are still not equal.
     */
    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}
