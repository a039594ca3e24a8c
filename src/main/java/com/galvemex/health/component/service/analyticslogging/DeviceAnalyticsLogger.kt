/*
 * Reads the device's unprocessed data sets for the LOGGING operation and turns each consented data
 * table into string payloads, which it passes to the analytics logger. It then marks those data
 * sets as processed. executeDataLogging checks its size arguments, runs execute and turns any
 * thrown exception into a HealthError, where null means success. execute hands each data set to
 * handleDataSet, which calls the health profile, charging, usage period, interval logging and
 * heart rate handlers in that fixed order. Every table handler applies the same filter and
 * chunking pipeline (see the comments on filterByMinSequenceNumber and the charging chain).
 * syncSeqNumbersAndSetAsCurrent sends nothing and only moves the processed state forward.
 */
package com.galvemex.health.component.service.analyticslogging

import com.galvemex.health.analytics.HealthAnalyticsLogger
import com.galvemex.health.cache.DeviceDataManager
import com.galvemex.health.component.HealthDeviceRequestSize
import com.galvemex.health.component.exception.ConsentIsNotGrantedException
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.datalogging.SchemaMapper
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.extensions.hasChargingPeriodTimeTableConsent
import com.galvemex.health.extensions.hasHealthProfileConsent
import com.galvemex.health.extensions.hasHeartRateMeasurementsTableConsent
import com.galvemex.health.extensions.hasHeartRateMeasurementsTemperatureTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingActivityTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingAmbientClassificationTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingEnergyExpenditureTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingRunningDistanceTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingStepCountTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingStreamingTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingTimeTableConsent
import com.galvemex.health.extensions.hasIntervalLoggingWalkingDistanceTableConsent
import com.galvemex.health.extensions.hasUsagePeriodDoubleTapTableConsent
import com.galvemex.health.extensions.hasUsagePeriodExerciseMinutesTableConsent
import com.galvemex.health.extensions.hasUsagePeriodTimeTableConsent
import com.galvemex.health.extensions.hasUsagePeriodUnixTimeOfBootTableConsent
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logW
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.describe
import com.galvemex.health.model.device.Sequential
import com.galvemex.health.utils.DataLakeSchemaDefinitions
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.coroutines.cancellation.CancellationException

/**
 * deviceDataManager owns both reading and the processed marking of device data, and
 * schemasConsentService supplies the per-schema sequence thresholds. healthAnalyticsLogger
 * receives every finished payload string. payloadMapper defaults to a new SchemaMapper, so a
 * caller only passes one to substitute its own mapping.
 */
internal class DeviceAnalyticsLogger(
    private val deviceDataManager: DeviceDataManager,
    private val schemasConsentService: SchemaConsentService,
    private val healthAnalyticsLogger: HealthAnalyticsLogger,
    private val payloadMapper: SchemaMapper = SchemaMapper(),
) {

    // region Public Interface
    suspend fun executeDataLogging(
        device: HCHealthDevice,
        maxPayloadSize: Int,
        maxRequestSize: Int,
    ): HealthError? {
        // maxPayloadSize becomes the chunk size for Kotlin's chunked, which throws
        // IllegalArgumentException for sizes of zero or below. Rejecting them here returns a typed
        // error before any data is read or logged.
        if (maxPayloadSize < 1) {
            return HealthError.InvalidArgument(
                HealthError.InvalidArgumentReason.OutOfRange(
                    "Max count of logged items should be equal or greater then 1",
                ),
            )
        }
        // maxRequestSize is only forwarded to readUnprocessedData, and it is checked against the
        // shared allowed range before that read happens.
        if (maxRequestSize !in HealthDeviceRequestSize.allowedRange) {
            return HealthError.InvalidArgument(
                HealthError.InvalidArgumentReason.OutOfRange(
                    "Max count of requested items should be in ${HealthDeviceRequestSize.allowedRange} range",
                ),
            )
        }

        // A normal return from execute gives null, which callers read as "no error".
        return try {
            execute(device, maxPayloadSize, maxRequestSize)
            null
        } catch (ex: CancellationException) {
            throw ex
        } catch (ex: Throwable) {
            // The exception's debug messages are placed between the two public fragments, so the
            // logged reason appears inside quotes.
            logW("DeviceAnalyticsLogger", DebugMessage.publicMessage("[LOGGING] Data logging failed! Reason: \""), *ex.asDebugMessages(), DebugMessage.publicMessage("\""))
            // Because setDataAsProcessed runs only at the end of execute, any exception here
            // leaves the read data unmarked, even when some payloads were already logged.
            when (ex) {
                is DeviceCommunicationException -> {
                    // A device communication failure already carries its own HealthError, which is
                    // returned unchanged.
                    ex.healthError
                }

                is ConsentIsNotGrantedException -> {
                    // A missing consent is reported as analytics logging being disabled, not as an
                    // internal failure.
                    HealthError.AnalyticsLoggingFailure(HealthError.AnalyticsLoggingFailureReason.LoggingDisabled)
                }

                is UnsupportedOperationException -> {
                    // UnsupportedOperationException maps to an unsupported request.
                    // syncSeqNumbersAndSetAsCurrent instead treats the same exception as success.
                    HealthError.InvalidRequest(HealthError.InvalidRequestReason.Unsupported)
                }

                else -> {
                    // orEmpty turns a null exception message into an empty string, so the failure
                    // always has a non-null text.
                    HealthError.InternalFailure(ex.message.orEmpty())
                }
            }
        }
    }

    /**
     * Marks all pending LOGGING data for the device as processed without sending any payload.
     * Unlike execute, this passes forceAlignWithReadState = true.
     */
    suspend fun syncSeqNumbersAndSetAsCurrent(serialNumber: String): HealthError? {
        // This path never reads payload contents or calls the mapper, so nothing reaches
        // healthAnalyticsLogger.
        return try {
            // skipUnprocessedData returns a single data set, and it is wrapped in a one-element
            // list for setDataAsProcessed.
            val unprocessedData = deviceDataManager.skipUnprocessedData(
                serialNumber = serialNumber,
                operationType = DeviceDataManager.OperationType.LOGGING,
            )

            // forceAlignWithReadState is true only on this path. execute passes false for data it
            // actually logged.
            deviceDataManager.setDataAsProcessed(
                device = serialNumber,
                operationType = DeviceDataManager.OperationType.LOGGING,
                dataSets = listOf(unprocessedData),
                forceAlignWithReadState = true,
            )
            // As in executeDataLogging, null means success.
            null
        } catch (ex: Exception) {
            // Only Exception is caught here, not Throwable, so Errors propagate to the caller.
            when (ex) {
                is DeviceCommunicationException -> {
                    ex.healthError
                }

                is UnsupportedOperationException -> {
                    // Unsupported operations count as success on this path and return null rather
                    // than an error.
                    null
                }

                else -> {
                    // toString on a null message yields the text "null", unlike the orEmpty used
                    // in executeDataLogging.
                    HealthError.InternalFailure(ex.message.toString())
                }
            }
        }
    }
    // endregion

    // region Private Interface
    @Throws(ConsentIsNotGrantedException::class, DeviceCommunicationException::class)
    private suspend fun execute(
        hcDevice: HCHealthDevice,
        maxPayloadSize: Int,
        maxRequestSize: Int,
    ) {
        // maxRequestSize limits how much is read in this call. The same returned list is later
        // passed to setDataAsProcessed, so exactly what was read is what gets marked.
        val unprocessedData = deviceDataManager.readUnprocessedData(
            device = hcDevice.serialNumber,
            operationType = DeviceDataManager.OperationType.LOGGING,
            maxRequestSize = maxRequestSize,
            readAsFromPhoneEar = true,
        )

        // describe summarises the data sets read, and that summary is logged before any processing
        // starts.
        logD(
            "DeviceAnalyticsLogger",
            DebugMessage.publicMessage("Start processing data for LOGGING operation:\n${unprocessedData.describe()}..."),
        )

        // When nothing is unprocessed, the method returns before setDataAsProcessed, so an empty
        // read changes no stored state.
        if (unprocessedData.isEmpty()) {
            logD("DeviceAnalyticsLogger", DebugMessage.publicMessage("Terminating data processing for LOGGING operation is terminated. No data found"))
            return
        }

        // Data sets are handled one after another in list order. A thrown exception stops the
        // loop, so later sets are neither logged nor marked.
        unprocessedData.forEach {
            handleDataSet(it, hcDevice, maxPayloadSize)
        }

        // Marks the same list that was read and logged. forceAlignWithReadState is false here, in
        // contrast to syncSeqNumbersAndSetAsCurrent.
        deviceDataManager.setDataAsProcessed(
            device = hcDevice.serialNumber,
            operationType = DeviceDataManager.OperationType.LOGGING,
            dataSets = unprocessedData,
            forceAlignWithReadState = false,
        )

        // Logged only after setDataAsProcessed has returned, so this message means the sets are
        // marked.
        logD("DeviceAnalyticsLogger", DebugMessage.publicMessage("Data processing for LOGGING operation is completed."))
    }

    /**
     * The five handlers run in a fixed order, and each one decides on its own from consent whether
     * it logs anything. A data set with no consents at all produces only the mapper call for the
     * health profile.
     */
    private suspend fun handleDataSet(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        maxPayloadSize: Int,
    ) {
        // The read instant is converted with the phone's default zone, and that one timestamp
        // becomes capturedAt for every table payload of this data set. The health profile payload
        // does not receive it.
        val readAt = OffsetDateTime.ofInstant(dataSet.readAt, ZoneId.systemDefault())

        // Log health profile.
        handleHealthProfileLogging(dataSet, hcDevice)

        // Log charging records.
        handleChargingPeriodsLogging(dataSet, hcDevice, readAt, maxPayloadSize)

        // Log usage periods.
        handleUsagePeriodsLogging(dataSet, hcDevice, readAt, maxPayloadSize)

        // Log interval logging.
        handleIntervalLogging(dataSet, hcDevice, readAt, maxPayloadSize)

        // Log HR events.
        handleHeartRateLogs(dataSet, hcDevice, readAt, maxPayloadSize)
    }

    /**
     * The health profile is not filtered by sequence number or chunked, so it is mapped at most
     * once per data set.
     */
    private fun handleHealthProfileLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
    ) {
        // Without consent, healthProfile is null, but the mapper is still called and receives
        // null.
        val healthProfile = dataSet.userGeneralData.takeIf { dataSet.hasHealthProfileConsent() }

        val payload = payloadMapper.mapHealthProfileAsString(hcDevice, healthProfile)
        // Nothing is logged when the mapper returns null.
        payload?.let {
            healthAnalyticsLogger.logPayload(payload)
        }
    }

    /**
     * A null threshold keeps the list as it is. Otherwise only records with a strictly greater
     * seqNo remain. For example, threshold 5 with seqNo 4, 5, 6 and 7 keeps 6 and 7.
     */
    private fun <T : Sequential> List<T>.filterByMinSequenceNumber(minSequenceNumber: Int?): List<T> = if (minSequenceNumber == null) {
        this
    } else {
        filter { it.seqNo > minSequenceNumber }
    }

    /**
     * Charging periods use the shared pipeline, but here the sequence number is fetched before
     * consent is checked. The other table handlers fetch it only after consent passes.
     */
    private suspend fun handleChargingPeriodsLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int,
    ) {
        val seqNo = schemasConsentService.getSequenceNumberForSchema(
            device = hcDevice.serialNumber,
            schemaId = DataLakeSchemaDefinitions.ChargingPeriodTimeTable.schemaId,
        )

        // Without consent the chain stops at null and nothing is logged. With consent, 7 filtered
        // records and a maxPayloadSize of 3 give chunks of 3, 3 and 1, which means three
        // logPayload calls. An empty filtered list gives no chunks and no calls.
        dataSet
            .chargingData
            .takeIf { dataSet.hasChargingPeriodTimeTableConsent() }
            ?.filterByMinSequenceNumber(seqNo)
            ?.chunked(maxPayloadSize)
            ?.onEach { chunk ->
                val payload = payloadMapper.mapChargingPeriodsPayloadAsString(hcDevice, capturedAt, chunk)
                healthAnalyticsLogger.logPayload(payload)
            }
    }

    private suspend fun handleUsagePeriodsLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int,
    ) {
        // Sending out `UsagePeriods` data set with "Time" dimension
        dataSet
            .takeIf { dataSet.hasUsagePeriodTimeTableConsent() }?.run {
                // Each usage period table has its own schema id and therefore its own threshold,
                // so the four tables are filtered independently.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.UsagePeriodTimeTable.schemaId,
                )
                // The record list comes from usagePeriodsData on the receiver of run. onEach is
                // used only for its logging side effect, and the list it returns is discarded.
                usagePeriodsData.usagePeriodsTime
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload =
                            payloadMapper.mapUsagePeriodsTimePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `UsagePeriods` data set with "Time Of Boot" dimension
        dataSet
            .takeIf { dataSet.hasUsagePeriodUnixTimeOfBootTableConsent() }?.run {
                // Consent is checked per table, so this table can be logged while the "Time" table
                // is skipped, or the other way round.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.UsagePeriodUnixTimeOfBootTable.schemaId,
                )
                usagePeriodsData.timeOfBootBootCycleOwner
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload =
                            payloadMapper.mapUsagePeriodsTimeOfBootPayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `UsagePeriods` data set with "Double Taps" dimension
        dataSet
            .takeIf { dataSet.hasUsagePeriodDoubleTapTableConsent() }?.run {
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.UsagePeriodDoubleTapTable.schemaId,
                )

                // Double tap records use the same filter and chunk steps, with their own mapper
                // method.
                usagePeriodsData.doubleTapStatsBootCycleOwner
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload =
                            payloadMapper.mapUsagePeriodsDoubleTapStatsPayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `UsagePeriods` data set with "Exercise Minutes" dimension.
        dataSet
            .takeIf { dataSet.hasUsagePeriodExerciseMinutesTableConsent() }
            ?.run {
                // As with the other usage tables, a missing consent skips this table without
                // touching the consent service.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.UsagePeriodExerciseMinutesTable.schemaId,
                )
                usagePeriodsData.exerciseMinutesBootCycleOwner
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload =
                            payloadMapper.mapUsagePeriodsExerciseMinutesPayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }
    }

    /**
     * Seven interval logging tables are handled in a fixed order. Each has its own consent check,
     * schema threshold and mapper method, and none depends on the others' outcome.
     */
    private suspend fun handleIntervalLogging(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int,
    ) {
        // Sending out `IntervalLogging` data set with "Time" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingTimeTableConsent() }
            ?.run {
                // The threshold for the "Time" table comes from its own schema id, separate from
                // the usage period "Time" table.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingTimeTable.schemaId,
                )
                intervalLoggingData.time
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingTimePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "StepCount" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingStepCountTableConsent() }
            ?.run {
                // The step count records come from a getter function on intervalLoggingData rather
                // than a property, but they pass through the same filter and chunking as the
                // others.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingStepCountTable.schemaId,
                )
                intervalLoggingData.getStepCountBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingStepCountPayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Walking Distance" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingWalkingDistanceTableConsent() }
            ?.run {
                // Walking distance gets its own threshold, so records already past another table's
                // sequence number can still be logged here.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingWalkingDistanceTable.schemaId,
                )
                intervalLoggingData.getWalkingDistanceBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingWalkingDistancePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Running Distance" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingRunningDistanceTableConsent() }
            ?.run {
                // Running distance follows the same consent, threshold, chunk and log steps.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingRunningDistanceTable.schemaId,
                )
                intervalLoggingData.getRunningDistanceBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingRunningDistancePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Streaming Time" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingStreamingTimeTableConsent() }
            ?.run {
                // Streaming time uses its own schema id for the sequence lookup.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingStreamingTimeTable.schemaId,
                )
                intervalLoggingData.getStreamingTimeBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingStreamingTimePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Activity Time" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingActivityTimeTableConsent() }
            ?.run {
                // Activity time records are chunked by the same maxPayloadSize as every other
                // table in this call.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingActivityTimeTable.schemaId,
                )
                intervalLoggingData.getActivityTimeBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingActivityTimePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Ambient Time" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingAmbientClassificationTableConsent() }
            ?.run {
                // The consent check names the ambient classification table, and the records come
                // from getAmbientTimeBootCycleOwner.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingAmbientClassificationTable.schemaId,
                )
                intervalLoggingData.getAmbientTimeBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingAmbientTimePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        // Sending out `IntervalLogging` data set with "Energy Expenditure" dimension.
        dataSet
            .takeIf { it.hasIntervalLoggingEnergyExpenditureTableConsent() }
            ?.run {
                // The energy expenditure table is handled last among the interval logging tables.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.IntervalLoggingEnergyExpenditureTable.schemaId,
                )
                intervalLoggingData.getEnergyBootCycleOwner()
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapIntervalLoggingEnergyPayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }
    }

    /**
     * Heart rate measurements and temperature are two separate tables, each with its own consent
     * and sequence threshold.
     */
    private suspend fun handleHeartRateLogs(
        dataSet: DeviceDataSet,
        hcDevice: HCHealthDevice,
        capturedAt: OffsetDateTime,
        maxPayloadSize: Int,
    ) {
        dataSet
            .takeIf { it.hasHeartRateMeasurementsTableConsent() }
            ?.run {
                // The threshold is looked up only after consent for the measurements table passes.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.HeartRateMeasurementsTable.schemaId,
                )
                heartRateLogsData.heartRate
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapHeartRatePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }

        dataSet
            .takeIf { it.hasHeartRateMeasurementsTemperatureTableConsent() }
            ?.run {
                // Temperature records are filtered against their own schema's threshold, not the
                // heart rate one, even though both come from heartRateLogsData.
                val seqNo = schemasConsentService.getSequenceNumberForSchema(
                    device = hcDevice.serialNumber,
                    schemaId = DataLakeSchemaDefinitions.HeartRateMeasurementsTemperatureTable.schemaId,
                )
                heartRateLogsData.temperatureBootCycleOwner
                    .filterByMinSequenceNumber(seqNo)
                    .chunked(maxPayloadSize)
                    .onEach { chunk ->
                        val payload = payloadMapper.mapTemperaturePayloadAsString(hcDevice, capturedAt, chunk)
                        healthAnalyticsLogger.logPayload(payload)
                    }
            }
    }
}
