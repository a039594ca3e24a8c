/*
 * Saves device data sets and reads a device's sets back, optionally from a capture time on. It
 * also prunes sets by capture time (for all devices or one), by sequence numbers within a fitting,
 * or clears everything.
 */
package com.galvemex.health.cache.repository

import com.galvemex.health.device.dto.LastSeqNumbers
import com.galvemex.health.model.cache.DeviceDataSet
import java.time.Instant

/** The cached device data sets with all their rows. */
internal interface DeviceDataSetRepository {
    /**
     * The returned Long is what the other cache repositories' save methods take as their dataSetId
     * parameter.
     */
    suspend fun saveDataSet(deviceDataSet: DeviceDataSet): Long

    suspend fun readDeviceDataSets(serialNumber: String, lastCapturedAt: Instant?): List<DeviceDataSet>

    suspend fun removeDataSetsEarlier(capturedAt: Instant)

    /**
     * Same as the overload above, but limited to the one device named.
     */
    suspend fun removeDataSetsEarlier(device: String, capturedAt: Instant)

    suspend fun removeDataSetsBySeqNumbers(device: String, fittingDate: Instant, seqNumbers: LastSeqNumbers)

    suspend fun clearAllData()
}
