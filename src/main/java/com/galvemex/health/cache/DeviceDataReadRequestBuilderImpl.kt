/*
 * Splits one device read request into a head request and a tail request. The head covers sequence
 * numbers newer than the last read, or whole groups when a buffer reset is detected. The tail
 * covers older numbers that were read but not yet processed by the given operation.
 * buildDeviceDataReadRequests reads the READ data set context and sorts each FetchGroup. It calls
 * defineBufferReset at most once, and only when a group overlaps what was already read.
 * mapAsTailFetchGroup then narrows the tail groups using the cached sequence numbers and the
 * operation's own context. Throughout, -1 stands for "no sequence number known".
 */
package com.galvemex.health.cache

import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.component.service.sync.isEmpty
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.logger.logE
import com.galvemex.health.model.cache.CacheSeqNumbers
import com.galvemex.health.model.cache.DataSetContext
import java.time.Instant

/**
 * The default dataCacheManager wraps the same dataCache, so the reset check and the context reads
 * here go to one store.
 */
internal class DeviceDataReadRequestBuilderImpl constructor(
    private val dataCache: DataCache,
    private val dataCacheManager: DataCacheManager = DataCacheManagerImpl(
        dataCache = dataCache,
    ),
) : DeviceDataReadRequestBuilder {

    override suspend fun buildDeviceDataReadRequests(
        serialNumber: String,
        baseRequest: DeviceDataReadRequest,
        operationType: DeviceDataManager.OperationType,
        deviceDataSetReader: DeviceDataSetReader,
    ): DeviceDataReadRequestContainer {
        // This context may be null, and lastSeqNoNullable then yields -1 for every group. With -1,
        // any group whose oldest number is at least 0 goes wholly to the head.
        val lastReadDataSetContext = dataCache.readDataSetContext(serialNumber, DataSetContext.Type.READ)
        // Null means the reset check has not run yet. It stays null if no group overlaps the last
        // read, and that null is passed on as isBufferReset.
        var syncAfterEvenIfDataAvailable: Boolean? = null
        val headFetchGroups = mutableSetOf<FetchGroup>()
        val tailFetchGroups = mutableSetOf<FetchGroup>()

        baseRequest.requestData.forEach { requestData ->
            val requestSeqNumbers = requestData.seqNumbers
            val lastReadSeqNumber = lastReadDataSetContext.lastSeqNoNullable(requestData.group)

            when {
                requestSeqNumbers.isEmpty() -> Unit // Do nothing
                // Example: the request holds 10..20 and the last read was 7, so nothing overlaps
                // and the whole group goes to the head unchanged.
                requestSeqNumbers.oldest > lastReadSeqNumber -> headFetchGroups.add(requestData)
                else -> {
                    // Computes the reset state once, on the first overlapping group, and reuses it
                    // for the rest.
                    if (syncAfterEvenIfDataAvailable == null) {
                        syncAfterEvenIfDataAvailable = defineBufferReset(
                            serialNumber = serialNumber,
                            baseRequest = baseRequest,
                            lastReadDataSetContext = lastReadDataSetContext,
                            deviceDataSetReader = deviceDataSetReader,
                        )
                    }
                    // On a buffer reset, cached numbers no longer match the device, so the whole
                    // group is re-read as head and nothing goes to the tail.
                    if (syncAfterEvenIfDataAvailable == true) {
                        headFetchGroups.add(requestData)
                    } else {
                        // Example: the request holds 3..12 and the last read was 7, so the head
                        // gets 8..12. The full 3..12 still goes to the tail and is narrowed later.
                        if (lastReadSeqNumber < requestSeqNumbers.newest) {
                            headFetchGroups.add(
                                requestData.copy(
                                    seqNumbers = requestSeqNumbers.copy(oldest = lastReadSeqNumber + 1),
                                ),
                            )
                        }
                        tailFetchGroups.add(requestData)
                    }
                }
            }
        }

        return DeviceDataReadRequestContainer(
            tail = tailFetchGroups.mapAsTailFetchGroup(
                serialNumber = serialNumber,
                deviceFittingDate = baseRequest.fittingDate,
                operationType = operationType,
                lastReadDataSetContext = lastReadDataSetContext,
            ).toDeviceDataReadRequest(baseRequest = baseRequest),
            head = headFetchGroups.toDeviceDataReadRequest(baseRequest = baseRequest),
            isBufferReset = syncAfterEvenIfDataAvailable,
        )
    }

    suspend fun defineBufferReset(
        serialNumber: String,
        baseRequest: DeviceDataReadRequest,
        lastReadDataSetContext: DataSetContext?,
        deviceDataSetReader: DeviceDataSetReader,
    ): Boolean {
        // Errors from isBufferReset are turned into a decision only for the two known exception
        // types. Every other throwable is rethrown after logging.
        val syncAfterEvenIfDataAvailable = try {
            val lastReadChargingPeriodEndTime = lastReadDataSetContext?.fittingDate
            dataCacheManager.isBufferReset(
                serialNumber,
                baseRequest,
                lastReadChargingPeriodEndTime,
                deviceDataSetReader,
            )
        } catch (e: Throwable) {
            // Logs every throwable, including the ones that are rethrown below.
            logE("DEFINE_BUFFER_RESET", *e.asDebugMessages())
            when (e) {
                is NoCachedLastReadChargingPeriodException -> {
                    // Without a cached charging period, this is true when the last read charging
                    // number is above the newest charging number in the request, e.g. 50 > 20. A
                    // missing charging group counts as -1.
                    val lastReadChargingPeriodSeqNo = lastReadDataSetContext.lastSeqNoNullable(HealthFeatureGroup.CHARGING_PERIODS)
                    val chargingPeriodsHealthFeatureGroup = baseRequest.findGroup(HealthFeatureGroup.CHARGING_PERIODS)
                    val chargingSeqNumberNewest = chargingPeriodsHealthFeatureGroup?.seqNumbers?.newest ?: -1
                    lastReadChargingPeriodSeqNo > chargingSeqNumberNewest
                }

                is NoChargingPeriodsHealthFeatureGroupException -> false
                else -> throw e
            }
        }
        return syncAfterEvenIfDataAvailable
    }

    /**
     * Returns null for an empty set, so the container gets a null head or tail instead of an empty
     * request.
     */
    private fun Set<FetchGroup>.toDeviceDataReadRequest(
        baseRequest: DeviceDataReadRequest,
    ): DeviceDataReadRequest? =
        if (isEmpty()) null else baseRequest.withNewRequestData(this.toList())

    /**
     * Keeps the base request's fittingDate and maxRequestSize and swaps in only the groups.
     */
    private fun DeviceDataReadRequest.withNewRequestData(
        newRequestData: List<FetchGroup>,
    ): DeviceDataReadRequest =
        DeviceDataReadRequest(
            newRequestData,
            fittingDate,
            maxRequestSize,
        )

    private fun DataSetContext?.lastSeqNoNullable(group: HealthFeatureGroup): Int =
        this?.lastSeqNo(group) ?: -1

    /**
     * The when covers each HealthFeatureGroup value, so adding a group means adding a branch here
     * and in getOldestNewestSeqNumbersPair.
     */
    private fun DataSetContext.lastSeqNo(group: HealthFeatureGroup): Int =
        when (group) {
            HealthFeatureGroup.CHARGING_PERIODS -> this.lastChargingSeqNo
            HealthFeatureGroup.USAGE_PERIODS -> this.lastUsageSeqNo
            HealthFeatureGroup.INTERVAL_LOGGING -> this.lastIntervalSeqNo
            HealthFeatureGroup.HR_LOGGING -> this.lastHeartRateSeqNo
        }

    private suspend fun Set<FetchGroup>.mapAsTailFetchGroup(
        serialNumber: String,
        deviceFittingDate: Instant,
        operationType: DeviceDataManager.OperationType,
        lastReadDataSetContext: DataSetContext?,
    ): Set<FetchGroup> {
        // An empty set is returned as is, which skips both cache reads.
        return if (isEmpty()) this else {
            // Both the cache and the operation context are read once and shared by every group in
            // the loop.
            val cacheSeqNumbers = dataCache.readCacheSeqNumbers(serialNumber, deviceFittingDate)
            val lastProcessedDataSetContext = dataCache.readDataSetContext(
                serialNumber,
                operationType.toDataSetContextType(),
            )
            val tailFetchGroups = mutableSetOf<FetchGroup>()

            for (fetchGroup in this) {
                // The last read number is the upper limit of what the tail may ask for. The
                // operation's context marks what is already processed.
                val requestedToProcessLastSeqNo = lastReadDataSetContext.lastSeqNoNullable(fetchGroup.group)
                val (cachedOldestSeqNumber, cachedNewestSeqNumber) =
                    cacheSeqNumbers.getOldestNewestSeqNumbersPair(fetchGroup.group)
                // When the takeIf fails or defineTailSeqNumbers returns null, continue drops the
                // group from the tail entirely.
                tailFetchGroups.add(
                    fetchGroup.copy(
                        seqNumbers = fetchGroup.seqNumbers
                            .takeIf {
                                lastProcessedDataSetContext.lastSeqNoNullable(fetchGroup.group) < requestedToProcessLastSeqNo
                            }
                            ?.defineTailSeqNumbers(
                                cachedOldestSeqNumber = cachedOldestSeqNumber,
                                cachedNewestSeqNumber = cachedNewestSeqNumber,
                                operationLastSeqNumber = lastProcessedDataSetContext.lastSeqNoNullable(fetchGroup.group),
                                lastReadSeqNumber = requestedToProcessLastSeqNo,
                            ) ?: continue,
                    ),
                )
            }

            tailFetchGroups
        }
    }

    /**
     * Returns the part of the request that was read but not processed and is not covered by the
     * cache. Null means nothing is left to fetch.
     */
    private fun SeqNumbers.defineTailSeqNumbers(
        cachedOldestSeqNumber: Int,
        cachedNewestSeqNumber: Int,
        operationLastSeqNumber: Int,
        lastReadSeqNumber: Int,
    ): SeqNumbers? {
        return when {
            operationLastSeqNumber >= lastReadSeqNumber -> null
            // Both cache bounds must be known; if either is -1, the group is treated as uncached
            // and the last branch applies.
            cachedOldestSeqNumber != -1 && cachedNewestSeqNumber != -1 -> {
                when {
                    // Example: the request holds 3..12, operationLast is 4, lastRead is 9 and
                    // cachedOldest is 8. Neither 8 <= 3 nor 8 <= 5 holds, so the result is
                    // max(5,3)..7, which is 5..7, the gap below the cache.
                    cachedOldestSeqNumber <= oldest -> null
                    cachedOldestSeqNumber <= operationLastSeqNumber.plus(1) -> null
                    else -> copy(
                        oldest = operationLastSeqNumber.plus(1).coerceAtLeast(oldest),
                        newest = cachedOldestSeqNumber - 1,
                    )
                }
            }

            else -> copy(
                oldest = operationLastSeqNumber.plus(1).coerceAtLeast(oldest),
                newest = lastReadSeqNumber.coerceAtMost(newest),
            )
        }
    }

    /**
     * Picks this group's oldest and newest cached numbers. A -1 in either place makes
     * defineTailSeqNumbers treat the group as uncached.
     */
    private fun CacheSeqNumbers.getOldestNewestSeqNumbersPair(group: HealthFeatureGroup): Pair<Int, Int> {
        val oldestSeqNumbers = this.oldestSeqNumbers
        val newestSeqNumbers = this.newestSeqNumbers
        return when (group) {
            HealthFeatureGroup.CHARGING_PERIODS -> Pair(
                first = oldestSeqNumbers.chargingLastSeqNumber,
                second = newestSeqNumbers.chargingLastSeqNumber,
            )

            HealthFeatureGroup.USAGE_PERIODS -> Pair(
                first = oldestSeqNumbers.usageLastSeqNumber,
                second = newestSeqNumbers.usageLastSeqNumber,
            )

            HealthFeatureGroup.INTERVAL_LOGGING -> Pair(
                first = oldestSeqNumbers.loggingLastSeqNumber,
                second = newestSeqNumbers.loggingLastSeqNumber,
            )

            HealthFeatureGroup.HR_LOGGING -> Pair(
                first = oldestSeqNumbers.heartRateLastSeqNumber,
                second = newestSeqNumbers.heartRateLastSeqNumber,
            )
        }
    }
}
