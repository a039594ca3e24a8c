/*
 * Fetches the current monitoring data, posts it, and then records one shared send time for each
 * device serial number it carried.
 */
package com.galvemex.mobileapps.userinterface.emonitoring.domain

import com.galvemex.mobileapps.userinterface.emonitoring.data.local.EMonitoringStorage
import com.galvemex.mobileapps.userinterface.emonitoring.data.network.EMonitoringApi
import javax.inject.Inject

/**
 * This use case posts eMonitoring Data and saves the last sent timestamp for every device.
 */
class PostEMonitoringDataUseCase @Inject constructor(
    private val fetchEMonitoringDataUseCase: FetchEMonitoringDataUseCase,
    private val eMonitoringApi: EMonitoringApi,
    private val eMonitoringStorage: EMonitoringStorage
) {
    suspend operator fun invoke() {
        val eMonitoringData = fetchEMonitoringDataUseCase()
        eMonitoringApi.postEMonitoringData(eMonitoringData)

        // The time is read only after the post returns, so a post that throws leaves every stored
        // timestamp unchanged.
        val timestamp = System.currentTimeMillis()
        eMonitoringData.devicesSerialNumbers.forEach { serialNumber ->
            eMonitoringStorage.saveLastSentTimestamp(serialNumber, timestamp)
        }
    }
}
