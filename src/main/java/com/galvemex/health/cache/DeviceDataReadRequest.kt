package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.features.internal.HealthFeature
import com.galvemex.health.features.internal.HealthFeatureGroup
import java.time.Instant

/** The features of one feature group to read and the sequence numbers to read them in. */
internal data class FetchGroup(
    val group: HealthFeatureGroup,
    val groupElements: List<HealthFeature>,
    val seqNumbers: SeqNumbers,
)

/** What to read from a device: the groups, the fitting they belong to and the chunk size. */
data class DeviceDataReadRequest internal constructor(
    internal val requestData: List<FetchGroup>,
    val fittingDate: Instant,
    val maxRequestSize: Int,
)

internal fun DeviceDataReadRequest.findGroup(group: HealthFeatureGroup): FetchGroup? =
    requestData.firstOrNull { it.group == group }

/**
 * The part of a read before what was read last (tail) and the part after it (head); whether the
 * device's buffer was reset since (a reset means reading all again).
 */
data class DeviceDataReadRequestContainer(
    val tail: DeviceDataReadRequest?,
    val head: DeviceDataReadRequest?,
    val isBufferReset: Boolean?,
)

/** The sequence numbers of each supported feature group of a device. */
internal data class SeqNumbersReadResponse(val fetchGroups: List<FetchGroup>)

class NoCachedLastReadChargingPeriodException : IllegalStateException("No last read charging period is cached")

class NoChargingPeriodsHealthFeatureGroupException : IllegalStateException("The request has no charging periods group")

internal interface DataCacheManager {
    suspend fun isBufferReset(
        serialNumber: String,
        originalRequest: DeviceDataReadRequest,
        lastReadFittingDate: Instant?,
        deviceDataSetReader: DeviceDataSetReader,
    ): Boolean
}

internal interface DeviceDataReadRequestBuilder {
    suspend fun buildDeviceDataReadRequests(
        deviceSerialNumber: String,
        deviceDataReadRequest: DeviceDataReadRequest,
        operationType: DeviceDataManager.OperationType,
        deviceDataSetReader: DeviceDataSetReader,
    ): DeviceDataReadRequestContainer
}

internal fun describe(request: DeviceDataReadRequest): String =
    request.requestData.joinToString(prefix = "fittingDate=${request.fittingDate}, maxRequestSize=${request.maxRequestSize}, groups=") {
        "${it.group}(${it.seqNumbers})"
    }

/** The sequence numbers of up to two reads; none when everything is read already. */
data class SeqNumbersContainer(val first: SeqNumbers? = null, val second: SeqNumbers? = null)
