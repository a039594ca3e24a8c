/*
 * Remembers, per device, the boot cycle id seen at the last check, so a caller can tell whether it
 * already requested a boot timestamp write in the current boot cycle; a failed write drops the
 * entry so the next check answers false.
 */
package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.readBootCycleId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

internal class WriteBootTimestampRequestManager(
    private val logger: PrivacyLogger,
) {
    private val bootCycleIdsWhenRequestingWriteBootTimestamp =
        mutableMapOf<MonitoringDevice, Long>()

    suspend fun hasRequestedWriteBootTimestampForTheCurrentBootCycle(
        device: MonitoringDevice
    ) = device.readBootCycleId().map { currentBootCycleId ->
        val hasRequested =
            bootCycleIdsWhenRequestingWriteBootTimestamp.containsKey(device) &&
                    bootCycleIdsWhenRequestingWriteBootTimestamp[device] == currentBootCycleId
        // Stores the current id even when it differs, so the first call after a reboot returns
        // false and later calls true; e.g. stored 5, current 6 gives false and stores 6.
        bootCycleIdsWhenRequestingWriteBootTimestamp[device] = currentBootCycleId
        logger.verbose(TAG, "hasRequestedWriteBootTimestampForTheCurrentBootCycle: $hasRequested".toPublic())
        hasRequested
    }

    fun onWriteBootTimestampFailure(device: MonitoringDevice) {
        bootCycleIdsWhenRequestingWriteBootTimestamp.remove(device)
    }
}
