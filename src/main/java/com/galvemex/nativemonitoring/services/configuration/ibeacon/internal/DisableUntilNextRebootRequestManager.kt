package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.readBootCycleId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

/**
 * Remembers, per device, the boot cycle in which disableUntilNextReboot was last requested,
 * so that it is executed only once per boot cycle.
 */
internal class DisableUntilNextRebootRequestManager(
    private val logger: PrivacyLogger,
) {
    private val bootCycleIdsWhenRequestingDisableUntilNextReboot = LinkedHashMap<MonitoringDevice, Long>()

    /**
     * Fails without recording anything when the boot cycle id cannot be read. The first call for a
     * device in a boot cycle returns false, and later calls in the same cycle return true until a
     * failed write is reported.
     */
    suspend fun hasRequestedDisableUntilNextRebootForTheCurrentBootCycle(
        device: MonitoringDevice,
    ): Result<Boolean> =
        device.readBootCycleId().map { currentBootCycleId ->
            val hasRequested =
                bootCycleIdsWhenRequestingDisableUntilNextReboot.containsKey(device) &&
                    bootCycleIdsWhenRequestingDisableUntilNextReboot[
                        device,
                    ] == currentBootCycleId

            // This is stored on every successful check, so the check itself marks the request for
            // this boot cycle.
            bootCycleIdsWhenRequestingDisableUntilNextReboot[device] = currentBootCycleId

            logger.verbose(
                TAG,
                "hasRequestedDisableUntilNextRebootForTheCurrentBootCycle: $hasRequested".toPublic(),
            )

            hasRequested
        }

    /**
     * Forgetting the device makes the next check return false, so the write is requested again.
     */
    fun onDisableUntilNextRebootFailure(device: MonitoringDevice) {
        bootCycleIdsWhenRequestingDisableUntilNextReboot.remove(device)
    }
}
