/*
 * Converts a discovery error from mobile core into the SDK's DiscoveredDeviceFailureReason by
 * checking which error subclass it is. Each call creates a new reason instance rather than reusing
 * a shared one, and one subclass has no SDK reason.
 */
package com.galvemex.mobilesdk.services.mobilecore.extensions

import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError as DsDiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceConnectionError as DsDiscoveredDeviceConnectionError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceDescriptorUnavailableError as DsDiscoveredDeviceDescriptorUnavailableError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceError as DsDiscoveredDeviceError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError as DsDiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNotSupportedError as DsDiscoveredDeviceNotSupportedError
import com.galvemex.mobilesdk.services.discovery.DiscoveredDeviceFailureReason

/**
 * There is no else branch, so this compiles only because the subclasses listed cover the error
 * type. A new error subclass in mobile core breaks the build here until it is given a reason or
 * null. The nullable return type exists only for the name-not-allowed case.
 */
internal fun DsDiscoveredDeviceError.toDiscoveredFailureReason(): DiscoveredDeviceFailureReason? =
    when (this) {
        is DsDiscoveredDeviceBimodalDeviceBlockingError -> DiscoveredDeviceFailureReason.BimodalDeviceBlocked()
        is DsDiscoveredDeviceConnectionError -> DiscoveredDeviceFailureReason.ConnectionFailed()
        is DsDiscoveredDeviceDescriptorUnavailableError -> DiscoveredDeviceFailureReason.DeviceDescriptorUnavailable()
        is DsDiscoveredDeviceNotSupportedError -> DiscoveredDeviceFailureReason.DeviceNotSupported()
        is DsDiscoveredDeviceNameNotAllowedError -> null // no failure reason is reported for this error
    }
