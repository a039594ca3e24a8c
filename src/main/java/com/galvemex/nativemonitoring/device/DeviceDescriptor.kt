package com.galvemex.nativemonitoring.device

import kotlinx.coroutines.flow.StateFlow

/**
 * What identifies a physical device: its product, serial number, side and hearing system.
 */
interface DeviceDescriptor {
    val baseProductId: String
    val crosIdentification: StateFlow<CrosIdentification>
    val hearingSystemType: HearingSystemType
    val productId: String
    val serialNumber: String
    val side: Side
}
