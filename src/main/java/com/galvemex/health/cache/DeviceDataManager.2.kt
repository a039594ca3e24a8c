package com.galvemex.health.cache

import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant

private const val TAG = "DeviceDataManager"

/**
 * Fetches the last read charging period from the device.
 *
 * @param srcFetchGroup Fetch group which holds a sequence number of the last charging period read
 * @param lastChargingSeqNo The newest sequence number of charging periods retrieved from the device, -1 if none
 * @param fittingDate The current fitting date
 * @param maxRequestSize Maximum size that a request may have
 */
suspend fun DeviceDataSetReader.fetchLastReadChargingPeriod(
    srcFetchGroup: FetchGroup,
    lastChargingSeqNo: Int,
    fittingDate: Instant,
    maxRequestSize: Int,
): HCChargingPeriod? {
    // Throws IllegalArgumentException for any other group, since the result is read only from
    // chargingData.
    require(
        srcFetchGroup.group == HealthFeatureGroup.CHARGING_PERIODS,
    ) { "To fetch the last charging period from the device needs a health feature group for CHARGING_PERIODS, but the current is ${srcFetchGroup.group.name}" }

    // -1 means no charging period has been read yet, so no request is sent and the caller gets
    // null instead of a query for a range of -1 to -1.
    if (lastChargingSeqNo == -1) {
        return null
    }

    val rangedFetchGroup = with(srcFetchGroup) {
        // Narrow the existing range down to the single last charging sequence number
        val range = seqNumbers.copy(lastChargingSeqNo, lastChargingSeqNo)
        // Only the range is replaced; the group and every other setting of srcFetchGroup carry
        // over into the request.
        copy(seqNumbers = range)
    }

    val dataReadRequest =
        DeviceDataReadRequest(
            fetchGroups = listOf(rangedFetchGroup),
            fittingDate = fittingDate,
            maxRequestSize = maxRequestSize,
        )
    val deviceDataSet = readDeviceData(dataReadRequest)
    // The request covers a single sequence number, so at most the first entry matters; null when
    // the device returns no charging data for it.
    return deviceDataSet.chargingData.firstOrNull()
}

/**
 * Creates a data set context of the READ type based on the newest sequence numbers of the given
 * fetch groups. A missing group or sequence number results in -1.
 */
fun createFallbackContext(
    serialNumber: String,
    readAt: Instant,
    fittingDate: Instant,
    fetchGroups: List<FetchGroup>,
): DataSetContext {
    // If several groups match, only the first is used. A missing group or a null newest value
    // gives -1, the same marker that incrementIfPossible keeps unchanged.
    val lastChargingSeqNo =
        fetchGroups.firstOrNull { it.group == HealthFeatureGroup.CHARGING_PERIODS }?.seqNumbers?.newest
            ?: -1
    val lastUsageSeqNo =
        fetchGroups.firstOrNull { it.group == HealthFeatureGroup.USAGE_PERIODS }?.seqNumbers?.newest
            ?: -1
    val lastIntervalSeqNo =
        fetchGroups.firstOrNull { it.group == HealthFeatureGroup.INTERVAL_LOGGING }?.seqNumbers?.newest
            ?: -1
    val lastHeartRateSeqNo =
        fetchGroups.firstOrNull { it.group == HealthFeatureGroup.HR_LOGGING }?.seqNumbers?.newest
            ?: -1

    return DataSetContext(
        serialNumber = serialNumber,
        itsTime = fittingDate,
        createdAt = readAt,
        lastChargingSeqNo = lastChargingSeqNo,
        lastUsageSeqNo = lastUsageSeqNo,
        lastIntervalSeqNo = lastIntervalSeqNo,
        lastHeartRateSeqNo = lastHeartRateSeqNo,
        type = DataSetContext.Type.READ,
    )
}

/**
 * Increments the sequence numbers by 1 to continue fetching data after the data that was already fetched.
 */
fun DataSetContext.incrementLastSeqNumbers() = copy(
    lastChargingSeqNo = lastChargingSeqNo.incrementIfPossible(),
    lastUsageSeqNo = lastUsageSeqNo.incrementIfPossible(),
    lastIntervalSeqNo = lastIntervalSeqNo.incrementIfPossible(),
    lastHeartRateSeqNo = lastHeartRateSeqNo.incrementIfPossible(),
)

// -1 marks a missing sequence number and is kept as is.
private fun Int.incrementIfPossible() = if (this == -1) -1 else this + 1

/**
 * Only the charging and usage periods may be fetched from a device that is not on the phone ear.
 */
internal fun HealthFeatureGroup.isAllowedForNonPhoneEar(): Boolean =
    this == HealthFeatureGroup.CHARGING_PERIODS || this == HealthFeatureGroup.USAGE_PERIODS
