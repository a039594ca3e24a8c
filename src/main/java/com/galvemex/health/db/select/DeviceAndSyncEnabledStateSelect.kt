/*
 * A data class pairing a device string with its sync-enabled flag; toString() passes the device
 * through RedactionUtils.redactIfNeeded instead of printing it raw.
 */
package com.galvemex.health.db.select

import com.galvemex.health.utils.RedactionUtils

data class DeviceAndSyncEnabledStateSelect(
    val device: String,
    val isSyncEnabled: Boolean
) {

    override fun toString(): String {
        return "DeviceAndSyncEnabledStateSelect(" +
            "device=${RedactionUtils.redactIfNeeded(device)}, " +
            "isSyncEnabled=${isSyncEnabled})"
    }
}
