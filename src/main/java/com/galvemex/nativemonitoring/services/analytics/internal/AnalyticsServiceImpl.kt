/*
 * Logs analytics data from every configured device at once and returns one combined result. An
 * atomic flag lets only one run proceed at a time and is cleared when the run ends. For each
 * device, the code first checks support. It then reads the rolling log state for each consented
 * table type, resets the device buffers if needed and builds a boot-cycle registry. Next it logs
 * each table type and finally each consented singular object. The per-device results are then
 * merged by reduceDataLoggingResults.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.services.analytics.AnalyticsService
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsPayloadSize
import com.galvemex.nativemonitoring.services.analytics.analyticsprovider.AnalyticsReadoutRequestSize
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

internal class AnalyticsServiceImpl(
    private val devices: Set<MonitoringDevice>,
    private val deviceAnalyticsHelper: AnalyticsServiceHelper,
    private val deviceBufferResetHelper: DeviceBufferResetHelper,
    private val consentedAnalyticsObjectTypeProvider: ConsentedAnalyticsObjectTypeProvider,
) : AnalyticsService {
    // Guards against concurrent logging runs.
    private val inProgress: AtomicBoolean = AtomicBoolean(false)

    override suspend fun logDataToAnalyticsLogger(
        payloadSize: AnalyticsPayloadSize,
        readoutRequestSize: AnalyticsReadoutRequestSize,
    ): Result<Unit> {
        // The compare-and-set is atomic, so a call made while another run holds the flag gets
        // OperationInProgress back without touching any device.
        if (!inProgress.compareAndSet(false, true)) {
            return Result.failure(
                MonitoringError.InvalidRequest(
                    InvalidRequestReason.OperationInProgress,
                ),
            )
        }

        try {
            return executeLogging(
                payloadSize = payloadSize.value,
                requestSize = readoutRequestSize.value,
            )
        } finally {
            // Runs even when executeLogging throws or is cancelled, so a failed run does not block
            // later calls.
            inProgress.set(false)
        }
    }

    @Suppress("ReturnCount")
    private suspend fun executeLogging(
        payloadSize: Int,
        requestSize: Int,
    ): Result<Unit> {
        // coroutineScope returns only after every per-device async child has finished, and the
        // children run concurrently.
        return coroutineScope {
            val dataLoggingResults =
                devices.map {
                    async {
                        logData(
                            device = it,
                            readoutRequestSize = requestSize,
                            maxNumberOfReadChunksInPayload = payloadSize,
                        )
                    }
                }.awaitAll()

            // A null from the reduction counts as overall success.
            dataLoggingResults.reduceDataLoggingResults() ?: Result.success(Unit)
        }
    }

    @Suppress("TooGenericExceptionCaught")
    private suspend fun logData(
        device: MonitoringDevice,
        readoutRequestSize: Int,
        maxNumberOfReadChunksInPayload: Int,
    ): Result<Unit> {
        // The readout size is capped by the payload chunk limit; for example, readout 20 with
        // payload 8 gives 8.
        val requestSize =
            minOf(
                readoutRequestSize,
                maxNumberOfReadChunksInPayload,
            )
        // Unsupported devices fail with NotSupported before any device read is made.
        if (!consentedAnalyticsObjectTypeProvider.checkSupported(device)) {
            return Result.failure(MonitoringError.NotSupported())
        }

        // Any exception from reading, resetting or logging becomes a failure for this device only.
        return try {
            val analyticsObjectTypes = consentedAnalyticsObjectTypeProvider.getAvailableTableAnalyticsObjectTypes(device)
            val rollingLogStateMap = getRollingLogStateMap(device, analyticsObjectTypes)
            // The reset runs before the boot-cycle registry is prepared, so the registry and
            // logging use the state map after any reset.
            deviceBufferResetHelper.handleLogsBufferResetIfNeeded(device, rollingLogStateMap)
            val bootCycleKeeper =
                deviceAnalyticsHelper.prepareBootCycleIdRegistry(
                    device,
                    rollingLogStateMap,
                    requestSize,
                )
            rollingLogStateMap.forEach { (objectType, rollingLogState) ->
                deviceAnalyticsHelper.logData(
                    device,
                    objectType,
                    rollingLogState,
                    requestSize,
                    maxNumberOfReadChunksInPayload,
                    bootCycleKeeper.getBootCycleWithSeqNumbersKeeper(objectType),
                )
            }

            // Singular objects are logged only after all table types have logged without throwing.
            logSingularDeviceObjects(device)
            Result.success(Unit)
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }

    private suspend fun getRollingLogStateMap(
        device: MonitoringDevice,
        analyticsObjectTypes: Set<AnalyticsObjectType>,
    ): Map<AnalyticsObjectType, RollingLogState> {
        // The IDs are deduplicated so that types sharing an object ID cause one read, not several.
        val objectIds = analyticsObjectTypes.map { it.rollingLogStateObjectId }.toSet()
        val objectIdToBytesMap =
            objectIds.associateWith {
                // A failed read is stored as null, and the types using that ID are then left out
                // of the map.
                device.readRollingLogState(it).getOrNull()
            }

        return analyticsObjectTypes
            .mapNotNull { objectType ->
                val bytes = objectIdToBytesMap[objectType.rollingLogStateObjectId]
                bytes?.let { objectType to it }
            }.toMap()
    }

    private suspend fun logSingularDeviceObjects(device: MonitoringDevice) {
        val consentedObjects = consentedAnalyticsObjectTypeProvider.getAvailableSingularAnalyticsObjectTypes(device)
        consentedObjects.forEach { objectType ->
            deviceAnalyticsHelper.logSingularDeviceObjects(
                device = device,
                deviceObjectId = objectType.objectId,
            )
        }
    }
}
