/*
 * Checks whether the device's charging-period buffer was reset since the last cached read.
 * isBufferReset compares fitting dates first, then takes the first cached last-read charging
 * period. It re-reads the period at that seq number from the device and reports a reset when the
 * two differ. The re-read request keeps the original fitting date, max size and charging-period
 * group elements.
 */
package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

/**
 * Compares cached data with data read from the device.
 *
 * @param dataCache external data cache
 */
internal class DataCacheManagerImpl(private val dataCache: DataCache) : DataCacheManager {

    override suspend fun isBufferReset(
            serialNumber: String,
            originalRequest: DeviceDataReadRequest,
            lastReadFittingDate: Instant?,
            deviceDataSetReader: DeviceDataSetReader
    ): Boolean {
        // A matching fitting date reports no reset without touching the cache or the device.
        if (originalRequest.fittingDate == lastReadFittingDate) {
            return false
        }

        // An empty cached list throws instead of returning a result.
        val lastReadChargingPeriod = dataCache.readLastReadChargingPeriod(serialNumber).firstOrNull() ?: throw NoCachedLastReadChargingPeriodException()

        val readLastChargingPeriodsClosestSeqNo = lastReadChargingPeriod.seqNo
        val readChargingPeriodByLastReadSeqNo = readChargingPeriodBySeqNumber(deviceDataSetReader, originalRequest, readLastChargingPeriodsClosestSeqNo)
        // If the device returns no period, firstOrNull gives null, which cannot equal the non-null
        // cached period, so a reset is reported.
        return !(lastReadChargingPeriod == readChargingPeriodByLastReadSeqNo.firstOrNull())
    }

    private suspend fun readChargingPeriodBySeqNumber(reader: DeviceDataSetReader, originalRequest: DeviceDataReadRequest, lastReadSeqNumber: Int): List<HCChargingPeriod> {
        val readRequest = prepareChargingPeriodRequestBySeqNumber(originalRequest, lastReadSeqNumber)
        return reader.readDeviceData(readRequest).chargingData
    }

    private fun prepareChargingPeriodRequestBySeqNumber(originalRequest: DeviceDataReadRequest, seqNumber: Int): DeviceDataReadRequest {
        // The original request must carry a charging-period group, or this throws.
        val chargingPeriodFetchGroup = originalRequest.requestData.firstOrNull { it.group == HealthFeatureGroup.CHARGING_PERIODS }
                ?: throw NoChargingPeriodsHealthFeatureGroupException()

        // For example, cached seqNo 42 gives SeqNumbers(41, 42, count), reusing the original
        // group's count.
        val seqNumbers = SeqNumbers(seqNumber - 1, seqNumber, chargingPeriodFetchGroup.seqNumbers.count)

        val fetchGroup = FetchGroup(HealthFeatureGroup.CHARGING_PERIODS, chargingPeriodFetchGroup.groupElements, seqNumbers)

        return DeviceDataReadRequest(listOf(fetchGroup), originalRequest.fittingDate, originalRequest.maxRequestSize)
    }
}
