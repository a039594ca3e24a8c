/*
 * Builds the storage key for a device set from serial numbers. An empty set gives "" and one
 * device gives its serial. A left/right pair gives "left_right" whatever the set order.
 */
@file:JvmName("SharedStorageKt")

package com.galvemex.logandevicesupport.utilities.sharedStorage

import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.device.Side

fun createKey(devices: Set<LDSDevice>) : String {
    if(devices.isEmpty()) {
        return ""
    }

    if(devices.size == 1) {
        return devices.first().serialNumber
    }

    // With several devices on one side, the first in iteration order is used.
    val leftDevice = devices.firstOrNull {
        it.side == Side.LEFT
    }

    val rightDevice = devices.firstOrNull {
        it.side == Side.RIGHT
    }

    if(leftDevice != null && rightDevice != null) {
        return "${leftDevice.serialNumber}_${rightDevice.serialNumber}"
    }

    // Without both sides, e.g. two LEFT devices, the order depends on the set's iteration.
    return devices.joinToString(separator = "_") {
        it.serialNumber
    }
}
