/*
 * Defines the closed set of discovery events: a supported device found, an unsupported device
 * found, a device gone, or a discovery error.
 */
package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.discovery.DiscoveredDevice

internal sealed interface DeviceDiscoveryEventType {
    data class Discovered(val device: DiscoveredDevice) : DeviceDiscoveryEventType
    data class DiscoveredUnsupported(val device: DiscoveredDevice) : DeviceDiscoveryEventType
    data class Disappeared(val device: DiscoveredDevice) : DeviceDiscoveryEventType
    data class Error(val error: DeviceDiscoveryError) : DeviceDiscoveryEventType
}
