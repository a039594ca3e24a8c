package com.galvemex.health.device.model

import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.device.samaccess.SamAccess
import java.util.UUID
import kotlinx.coroutines.flow.StateFlow

/**
 * A hearing device as the health component sees it: its descriptor, its fitting context, its
 * connection state and access to its device objects.
 */
interface Device {
    val connectionState: StateFlow<DeviceConnectionState>
    val descriptor: StateFlow<DeviceDescriptor>
    val context: StateFlow<DeviceContext>
    val samAccess: SamAccess
}

/** The context (fitting) the device currently belongs to. */
data class DeviceContext(val identifier: UUID)

/** Product type, version and the base product's version, as strings. */
data class DeviceProduct(val type: String, val version: String, val baseVersion: String)

enum class CrosIdentification { CROS_RX, CROS_TX, NO_CROS }

/** A boot cycle of a device and its start, in seconds since boot of the device clock. */
data class BootCycleState(val bootCycleId: Long, val startTime: Long)
