/*
 * A data class pairing a device string with a sync Instant; toString() passes the device through
 * RedactionUtils.redactIfNeeded and prints the date unchanged.
 */
package com.galvemex.health.db.select

import com.galvemex.health.utils.RedactionUtils
import java.time.Instant

data class DeviceSyncDateSelect(
    val device: String,
    val syncDate: Instant
) {

    override fun toString(): String {
        return "DeviceSyncDateSelect(" +
            "device=${RedactionUtils.redactIfNeeded(device)}, " +
            "syncDate=${syncDate})"
    }
}
