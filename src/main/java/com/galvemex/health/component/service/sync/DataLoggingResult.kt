/*
 * Chooses one device's analytics step from its initial skip state: true runs data logging, a
 * missing entry yields an internal failure naming the device side, and false syncs sequence
 * numbers. Returns null when no error occurred.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.model.DeviceInfo

internal suspend fun dataLoggingResult(
    deviceInfo: DeviceInfo,
    skipStates: Map<String, Boolean?>,
    deviceDataService: DeviceDataService,
    impl: DataSyncServiceInternalImpl,
    maxNumberOfItemsInPayload: Int,
    maxRequestSize: Int
): HealthError? {
    val info = deviceInfo
    val serialNumber = info.serialNumber
    val state = skipStates[deviceDataService.hcHealthDevice.serialNumber]

    return when (state) {
        true -> {
            impl.deviceAnalyticsLogger.executeDataLogging(
                deviceDataService.hcHealthDevice,
                maxNumberOfItemsInPayload,
                maxRequestSize
            )
        }

        null -> {
            val side = info.side.name
            HealthError.InternalFailure("Unable to find initial analytics skip state for $side device")
        }

        false -> {
            val error = impl.deviceAnalyticsLogger.syncSeqNumbersAndSetAsCurrent(serialNumber)
            // Storing true only on success sends a later call down the logging branch, while a
            // failure keeps false so the sequence sync runs again.
            impl.dataStorage.setInitialAnalyticsSkipState(serialNumber, error == null)
            error
        }
    }
}
