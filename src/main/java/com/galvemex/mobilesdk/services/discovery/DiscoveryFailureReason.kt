/*
 * Two sealed hierarchies describe failures. The first covers a discovery that cannot run at all,
 * and the second covers one discovered device that cannot be used. Each subclass has a default
 * description, which a caller can replace through its constructor. Both hierarchies print in the
 * same `Name(description='…')` form.
 */
package com.galvemex.mobilesdk.services.discovery

/**
 * Why a discovery could not run.
 */
sealed class DiscoveryFailureReason(val description: String = "") {
    /**
     * The subclasses are plain classes, not data classes or objects, so two instances are never
     * equal. Test the failure kind with `is`, not with `==`.
     */
    class BleScanError(description: String = "BLE scan error.") : DiscoveryFailureReason(description)
    class BluetoothAdapterTurnedOff(description: String = "Bluetooth adapter turned off.") : DiscoveryFailureReason(description)
    class DiscoveryInProgress(description: String = "Discovery in progress.") : DiscoveryFailureReason(description)
    class InsufficientAppPermissions(description: String = "Insufficient app permissions.") : DiscoveryFailureReason(description)
    class PairingInProgress(description: String = "Pairing in progress.") : DiscoveryFailureReason(description)

    /**
     * The name comes from the runtime subclass. For example, `BleScanError()` prints as
     * "BleScanError(description='BLE scan error.')".
     */
    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}

/**
 * Why a discovered device can not be used.
 */
sealed class DiscoveredDeviceFailureReason(val description: String = "") {
    /**
     * These are plain classes too, so only type checks tell the kinds apart. Two
     * `ConnectionFailed` instances with the same text are still unequal.
     */
    class BimodalDeviceBlocked(description: String = "Bimodal device blocked.") : DiscoveredDeviceFailureReason(description)
    class ConnectionFailed(description: String = "Connection failed.") : DiscoveredDeviceFailureReason(description)
    class DeviceDescriptorUnavailable(description: String = "Device descriptor unavailable.") : DiscoveredDeviceFailureReason(description)
    class DeviceNotSupported(description: String = "Device not supported.") : DiscoveredDeviceFailureReason(description)

    /**
     * This uses the same format as the discovery failures. For example, `ConnectionFailed("x")`
     * prints as "ConnectionFailed(description='x')".
     */
    override fun toString(): String = "${this::class.java.simpleName}(description='$description')"
}
