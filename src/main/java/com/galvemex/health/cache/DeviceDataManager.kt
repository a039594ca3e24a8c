package com.galvemex.health.cache

import com.galvemex.health.MetricType
import com.galvemex.health.analytics.AnalyticsConsentProvider
import com.galvemex.health.component.exception.ConsentIsNotGrantedException
import com.galvemex.health.component.service.SchemaConsentService
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.DeviceManager
import com.galvemex.health.device.HealthProfileService
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.model.ExtBootCycleState
import com.galvemex.health.device.model.LiveValuesResult
import com.galvemex.health.device.service.readCurrentBootCycleState
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.extensions.filterConsentedFeaturesIfNeeded
import com.galvemex.health.extensions.getNewestSequenceNumber
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.features.internal.HealthFeatureGroup
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.logE
import com.galvemex.health.logger.logI
import com.galvemex.health.logger.debugging.DebugMessage.Companion.privateMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.publicMessage
import com.galvemex.health.logger.debugging.DebugMessage.Companion.serialNumberMessage
import com.galvemex.health.model.cache.DataSetContext
import com.galvemex.health.model.cache.DeviceDataSet
import com.galvemex.health.model.cache.describe
import com.galvemex.health.model.device.HCChargingPeriod
import java.time.Instant
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Reads health data from devices into the cache and keeps track of the consented operation types.
 * Cached data are cleaned up according to the current consents.
 *
 * @constructor
 * @param dataCache The underlying cache storing the data.
 * @param deviceManager Provides access to the health device services.
 * @param healthProfileService Provides profile management service.
 * @param schemaConsentService Provides access to consent schemas and sequence numbers for managing user consent.
 * @param supportedFeaturesHandler Provides access to the features supported by the devices.
 * @param dataReadRequestBuilder A builder responsible for constructing data read requests for the device.
 */
internal class DeviceDataManager(
    private val dataCache: DataCache,
    private val deviceManager: DeviceManager,
    private val healthProfileService: HealthProfileService,
    private val schemaConsentService: SchemaConsentService,
    private val supportedFeaturesHandler: SupportedFeaturesHandler,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val dataReadRequestBuilder: DeviceDataReadRequestBuilder = DeviceDataReadRequestBuilderImpl(dataCache),
) {

    /**
     * This guards changes to operationTypeConsents and the checks made in hasConsent and
     * verifyOperationTypeConsent.
     */
    private val consentsMutex = Mutex()
    /**
     * Both consents start granted, so caching is active until one is disabled.
     */
    private val operationTypeConsents: MutableSet<OperationType> = mutableSetOf(
        OperationType.LOGGING,
        OperationType.SYNCING,
    )

    /**
     * Caching needs both operation types consented. With only SYNCING and LOGGING in the set, a
     * size of 2 means both are present; removing either one makes this false.
     */
    private val areEnoughConsentsForCaching: Boolean
        get() = operationTypeConsents.size >= 2

    /**
     * Enables or disables a specific operation type and recalculates the cache of all cached devices.
     *
     * @param isEnabled Whether the operation is being enabled or disabled.
     * @param operationType The operation type being changed.
     */
    suspend fun setOperationEnabled(isEnabled: Boolean, operationType: OperationType) {
        // Recalculation runs inside the lock, so cleanup uses the consent set exactly as just
        // changed. Adding a consent that is already present, or removing one that is absent, still
        // triggers recalculation.
        consentsMutex.withLock {
            if (isEnabled) {
                operationTypeConsents.add(operationType)
            } else {
                operationTypeConsents.remove(operationType)
            }
            // Only devices that have at least one cached context are recalculated.
            val deviceSerialNumbers = dataCache.readAllDeviceDataSetContexts()
                .map { it.device }
                .toSet()
            recalculateCacheFor(deviceSerialNumbers)
            logD(
                "DeviceDataManager",
                publicMessage("Operation $operationType is ${if (isEnabled) "ENABLED" else "DISABLED"}"),
            )
        }
    }

    /**
     * Reads device data newer than the latest cached record for the given device serial number.
     * If no cached data exists, all data is retrieved.
     *
     * @param device Serial number of the device to read from.
     * @param operationType Specifies whether the data is being synced or logged.
     * @param maxRequestSize Maximum number of items to request at once.
     * @param readAsFromPhoneEar Whether the read should be performed on behalf of the phone ear.
     * @return List of unprocessed DeviceDataSets.
     */
    @Throws(ConsentIsNotGrantedException::class, DeviceCommunicationException::class)
    suspend fun readUnprocessedData(
        device: String,
        operationType: OperationType,
        maxRequestSize: Int,
        readAsFromPhoneEar: Boolean,
    ): List<DeviceDataSet> {
        // Any exception is logged and then rethrown unchanged.
        try {
            val deviceService = deviceManager.getDeviceService(device)
            // Consent is checked before any device check. LOGGING never fails this check.
            verifyOperationTypeConsent(operationType)

            verifyDeviceSupportsHealthFeatures(deviceService.hcHealthDevice)
            verifyDeviceIsConnected(deviceService.hcHealthDevice)

            val reader = DeviceDataSetReader.create(
                deviceService,
                healthProfileService,
                supportedFeaturesHandler,
                analyticsConsentProvider,
            )

            val deviceSequences = reader.readSeqNumbers()
            // When the device reports nothing, this returns before any cache write or context
            // update.
            if (deviceSequences.fetchGroups.isEmpty()) {
                logD(
                    "DeviceDataManager",
                    publicMessage("No data to read for device: "),
                    serialNumberMessage(device),
                )
                return emptyList()
            }
            // Groups are filtered by consent first. Unless the read is made as from the phone ear,
            // only groups allowed for the non-phone ear remain.
            val filteredFetchGroups = deviceSequences.fetchGroups.filterConsentedFeaturesIfNeeded(
                currentOperation = operationType,
                allowedOperations = operationTypeConsents,
                consentProvider = analyticsConsentProvider,
            )
                .filter { readAsFromPhoneEar || it.group.isAllowedForNonPhoneEar() }
            val fallbackDeviceFittingDate = reader.readFittingDate(deviceService)
            // This is the context for this operation type, read before new data is written. Its
            // capturedAt bounds the data returned at the end, so only data after the last point
            // processed for this operation type is returned. It is null when the operation type
            // has no context yet.
            val deviceDataSetContext = dataCache.readDataSetContext(
                deviceSerialNumber = device,
                contextType = operationType.toDataSetContextType()
            )
            val deviceDataReadRequestContainer = dataReadRequestBuilder.buildDeviceDataReadRequests(
                deviceSerialNumber = device,
                deviceDataReadRequest = DeviceDataReadRequest(
                    requestData = filteredFetchGroups,
                    fittingDate = fallbackDeviceFittingDate,
                    maxRequestSize = maxRequestSize
                ),
                operationType = operationType,
                deviceDataSetReader = reader
            )
            // isBufferReset is nullable, so a null value counts as no reset.
            schemaConsentService.updateSchemasSequenceNumberIfNeeded(
                device,
                forceReset = deviceDataReadRequestContainer.isBufferReset == true,
                sequenceNumbers = deviceSequences
            )

            logI(
                "DeviceDataManager",
                publicMessage("Reading data from device: "),
                serialNumberMessage(device),
            )
            // Tail is read before head, so the list keeps that order. Either request may be
            // absent.
            val readDeviceDataSets = buildList {
                deviceDataReadRequestContainer.tail?.let { add(reader.readDeviceData(it)) }
                deviceDataReadRequestContainer.head?.let { add(reader.readDeviceData(it)) }
            }
            logI(
                "DeviceDataManager",
                publicMessage("Reading data from device: "),
                serialNumberMessage(device),
                publicMessage(" completed"),
            )
            logReadResults(readDeviceDataSets)

            // New data is cached before the READ context moves past it.
            dataCache.writeDeviceData(readDeviceDataSets)

            // An existing READ context is preferred. Otherwise a context is built from the first
            // read set's readAt, or from the current time when nothing was read.
            var readDataSetContext = dataCache.readDataSetContext(
                device, DataSetContext.Type.READ
            ) ?: readDeviceDataSets.firstOrNull().let {
                createFallbackContext(
                    serialNumber = device,
                    readAt = it?.readAt ?: Instant.now(),
                    fittingDate = fallbackDeviceFittingDate,
                    fetchGroups = filteredFetchGroups
                )
            }

            // A read made not as from the phone ear drops groups that are not allowed for the
            // non-phone ear, so the device's newest heart rate and interval numbers are stored
            // instead. The value is -1 when the device reports no such group. Values found in the
            // read data sets still take precedence in updateLatestDataSetContext.
            if (!readAsFromPhoneEar) {
                // Take over the device's newest heart rate and interval sequence numbers
                val hrLoggingNewestSeqNo = deviceSequences.fetchGroups.getNewestSequenceNumber(
                    HealthFeatureGroup.HR_LOGGING,
                )
                val intervalLoggingNewestSeqNo = deviceSequences.fetchGroups.getNewestSequenceNumber(
                    HealthFeatureGroup.INTERVAL_LOGGING,
                )
                readDataSetContext = readDataSetContext.copy(
                    lastIntervalSeqNo = intervalLoggingNewestSeqNo ?: -1,
                    lastHeartRateSeqNo = hrLoggingNewestSeqNo ?: -1
                )
            }

            var lastReadChargingPeriod: HCChargingPeriod? = null
            // The last charging period is fetched only when there is a head request and the
            // charging group survived filtering. The start sequence number is -1 when the head
            // request has no charging data.
            deviceDataReadRequestContainer.head?.let { headRequest ->
                filteredFetchGroups.firstOrNull { it.group == HealthFeatureGroup.CHARGING_PERIODS }?.let { chargingRequest ->
                    val lastChargingReadSeqNumber = headRequest.requestData.getNewestSequenceNumber(
                        healthFeatureGroup = HealthFeatureGroup.CHARGING_PERIODS,
                    ) ?: -1

                    val previousChargingPeriod = reader.fetchLastReadChargingPeriod(
                        srcFetchGroup = chargingRequest,
                        lastChargingSeqNo = lastChargingReadSeqNumber,
                        fittingDate = headRequest.fittingDate,
                        maxRequestSize = maxRequestSize,
                    )
                    lastReadChargingPeriod = previousChargingPeriod
                }
            }

            updateLatestDataSetContext(
                device = device,
                contextType = DataSetContext.Type.READ,
                dataSets = readDeviceDataSets,
                fallbackContext = readDataSetContext,
                lastReadChargingPeriod = lastReadChargingPeriod
            )

            // The result comes from the cache rather than from this read alone, so data cached by
            // earlier reads but not yet processed is returned as well.
            return dataCache.readDeviceData(
                deviceSerialNumber = device,
                fetchAfter = deviceDataSetContext?.capturedAt
            )
        } catch (e: Exception) {
            logE(
                "DeviceDataManager",
                *e.asDebugMessages(),
            )
            throw e
        }
    }

    /**
     * Reads live values for the provided [metricTypes] from the specified device.
     *
     * @param serialNumber The HC Health Device serial number
     * @param metricTypes The list of metric types to read.
     * @return A LiveValuesResult containing the read values.
     */
    suspend fun readLiveValues(
        serialNumber: String,
        metricTypes: List<MetricType>
    ): LiveValuesResult {
        // No consent, feature or connection check is made before reading live values.
        val deviceService = deviceManager.getDeviceService(serialNumber)

        return deviceService.readLiveValues(metricTypes)
    }

    /**
     * Reads the current Bootcycle state of the device.
     *
     * @param serialNumber The HC Health Device serial number.
     * @return An [ExtBootCycleState] containing the current Bootcycle status.
     */
    suspend fun readCurrentBootCycle(serialNumber: String): ExtBootCycleState {
        return deviceManager.getDeviceService(serialNumber)
            .readCurrentBootCycleState()
    }

    /**
     * Skips unprocessed data of a health device for a given serial number,
     * based on the specified operation type (e.g., synching or logging).
     * This function performs the following steps:
     *  -  Verifies the consents for the given operation type.
     *  -  Checks if the device is connected and supports health features.
     *  -  Reads the current sequence numbers and fitting date from the device.
     *  -  If the device has charging periods, it reads the last charging period.
     *  -  Construct a new `DataSetContext` past the newest sequence numbers and writes it to the cache.
     *
     * @param serialNumber The serial number of the device from which data will be skipped.
     * @param operationType The type of operation (e.g., synching or logging).
     * @return The basic DeviceDataSet read from the device.
     * @throws Exception if there is an error during the process, such as reading the device state or updating the cache.
     */
    @Throws(ConsentIsNotGrantedException::class, DeviceCommunicationException::class)
    suspend fun skipUnprocessedData(
        serialNumber: String,
        operationType: OperationType
    ): DeviceDataSet {
        try {
            val deviceService = deviceManager.getDeviceService(serialNumber)
            verifyOperationTypeConsent(operationType)

            verifyDeviceSupportsHealthFeatures(deviceService.hcHealthDevice)
            verifyDeviceIsConnected(deviceService.hcHealthDevice)

            val reader = DeviceDataSetReader.create(
                deviceService,
                healthProfileService,
                supportedFeaturesHandler,
                analyticsConsentProvider,
            )

            // Unlike readUnprocessedData, the fetch groups here are neither consent-filtered nor
            // filtered by phone ear, so every group the device reports is skipped.
            val deviceSequences = reader.readSeqNumbers()
            val fetchGroups = deviceSequences.fetchGroups
            val fittingDate = reader.readFittingDate(deviceService)
            // An empty HR feature support list is passed when building the basic data set returned
            // to the caller.
            val deviceSet = reader.getBasicDeviceDataSet(
                fittingDate = fittingDate,
                consentedSchemaIds = emptyList()
            )

            var lastReadChargingPeriod: HCChargingPeriod? = null
            val chargingFetchGroup = fetchGroups.firstOrNull { it.group == HealthFeatureGroup.CHARGING_PERIODS }
            if (chargingFetchGroup != null) {
                // A fixed request size of 25 is used because this method takes no maxRequestSize.
                lastReadChargingPeriod = reader.fetchLastReadChargingPeriod(
                    srcFetchGroup = chargingFetchGroup,
                    lastChargingSeqNo = chargingFetchGroup.seqNumbers.newest,
                    fittingDate = deviceSet.fittingDate,
                    maxRequestSize = 25,
                )
            }
            // The context points past the device's newest sequence numbers, so the next read
            // starts after the data being skipped.
            val newDataSetContext = createFallbackContext(
                serialNumber = serialNumber,
                readAt = deviceSet.readAt,
                fittingDate = deviceSet.fittingDate,
                fetchGroups = fetchGroups
            ).incrementLastSeqNumbers()

            // With no data sets, every value of the written context comes from newDataSetContext.
            updateLatestDataSetContext(
                device = serialNumber,
                contextType = DataSetContext.Type.READ,
                dataSets = emptyList(),
                fallbackContext = newDataSetContext,
                lastReadChargingPeriod = lastReadChargingPeriod
            )

            return deviceSet
        } catch (e: Exception) {
            logE(
                "DeviceDataManager",
                *e.asDebugMessages(),
            )
            throw e
        }
    }

    /**
     * Provides the HCHealthDevice for a given serial number.
     */
    fun getHCHealthDevice(
        serialNumber: String
    ): HCHealthDevice {
        return deviceManager.getDeviceService(serialNumber).hcHealthDevice
    }

    private fun logReadResults(deviceDataSets: List<DeviceDataSet>) {
        logI(
            "DeviceDataManager",
            publicMessage("Read summary:\n${deviceDataSets.describe()}"),
        )
    }

    /**
     * Marks the provided device data sets as processed.
     * This updates the latest data set context used to determine which sequence numbers are the last processed ones for the given device and operation type.
     * After marking, stale cache data may be removed depending on configured consent.
     *
     * @param device string serial number of the device.
     * @param operationType operation type for which the data sets should be marked as processed.
     * @param dataSets list of data sets that have been processed.
     * @param forceAlignWithReadState boolean to trigger a forced align to the read operation state.
     */
    suspend fun setDataAsProcessed(
        device: String,
        operationType: OperationType,
        dataSets: List<DeviceDataSet>,
        forceAlignWithReadState: Boolean
    ) {
        // A forced align always starts from the READ context. Otherwise the operation's own
        // context is used, falling back to READ. If neither exists, error throws
        // IllegalStateException.
        val fallbackDataSetContext = if (forceAlignWithReadState) {
            dataCache.readDataSetContext(
                deviceSerialNumber = device,
                contextType = DataSetContext.Type.READ
            )
        } else {
            dataCache.readDataSetContext(
                deviceSerialNumber = device,
                contextType = operationType.toDataSetContextType()
            ) ?: run {
                dataCache.readDataSetContext(
                    deviceSerialNumber = device,
                    contextType = DataSetContext.Type.READ
                )
            }
        } ?: error("${operationType.toDataSetContextType()} or ${DataSetContext.Type.READ} was not found")
        // Passing null means no charging period is written, since that happens only for READ
        // contexts.
        updateLatestDataSetContext(
            device = device,
            contextType = operationType.toDataSetContextType(),
            dataSets = dataSets,
            fallbackContext = fallbackDataSetContext,
            lastReadChargingPeriod = null,
        )

        // The context is updated first, so processed-data cleanup sees the new position. The lock
        // keeps the consent set stable during recalculation.
        consentsMutex.withLock {
            recalculateCacheFor(setOf(device))
        }
    }

    /**
     * Adjusts the cache for the given device serial numbers based on the current consent state.
     * Without enough consents for caching, all cached data is deleted.
     */
    private suspend fun recalculateCacheFor(deviceSerialNumbers: Set<String>) {
        // The cleanup is not limited to the given devices; it wipes data of all devices.
        if (!areEnoughConsentsForCaching) {
            dataCache.cleanAllData()
            return
        }

        // Remove processed data per device, then expired data of all devices.
        deviceSerialNumbers.forEach { deviceSerialNumber ->
            dataCache.cleanProcessedDataFor(deviceSerialNumber, operationTypeConsents)
        }
        // This runs even for an empty device set, and it covers every device, not only the given
        // ones.
        dataCache.cleanExpiredDataOfAllDevices()
    }

    /**
     * Updates the [DataSetContext] for a specific device.
     * This includes capturing the latest sequence numbers of the given data sets.
     *
     * @param device String serial number of the device.
     * @param contextType DataSetContext.Type of the new context.
     * @param dataSets List of DeviceDataSet representing the latest synced data from the device.
     * @param fallbackContext Context whose values are used where the data sets provide none.
     * @param lastReadChargingPeriod Charging period stored along with a READ context, if any.
     */
    @Throws(IllegalArgumentException::class)
    suspend fun updateLatestDataSetContext(
        device: String,
        contextType: DataSetContext.Type,
        dataSets: List<DeviceDataSet>,
        fallbackContext: DataSetContext,
        lastReadChargingPeriod: HCChargingPeriod?
    ) {
        // The newest readAt and newest fitting date among the data sets win, and the fallback
        // context fills in only when no set has a value. For example, sets fitted on day 1 and day
        // 5 give a fitting date of day 5.
        val capturedAt = dataSets.mapNotNull { it.readAt }.maxOrNull() ?: fallbackContext.capturedAt
        val fittingDate = dataSets.mapNotNull { it.fittingDate }.maxOrNull() ?: fallbackContext.fittingDate
        // Only data sets with the latest fitting date are considered
        val deviceDataSetHeaders = dataSets.filter { it.fittingDate == fittingDate }
        // Each sequence number is the highest seqNo among the kept sets. If those sets carry no
        // entries of that kind, the fallback context's value is kept.
        val lastChargingSequenceNumber = deviceDataSetHeaders.flatMap { it.chargingData }.maxOfOrNull { it.seqNo }
            ?: fallbackContext.lastChargingSeqNo
        val lastSessionsSequenceNumber =
            deviceDataSetHeaders.flatMap { it.usagePeriodsData.usagePeriodsTime }.maxOfOrNull { it.seqNo }
                ?: fallbackContext.lastUsageSeqNo
        val lastIntervalSequenceNumber =
            deviceDataSetHeaders.flatMap { it.intervalLoggingData.time }.maxOfOrNull { it.seqNo }
                ?: fallbackContext.lastIntervalSeqNo
        val lastLogsSequenceNumber = deviceDataSetHeaders.flatMap { it.heartRateLogsData.heartRate }
            .maxOfOrNull { it.seqNo }
            ?: fallbackContext.lastHeartRateSeqNo

        val newDataSetContext = DataSetContext(
            device = device,
            capturedAt = capturedAt,
            fittingDate = fittingDate,
            lastChargingSeqNo = lastChargingSequenceNumber,
            lastUsageSeqNo = lastSessionsSequenceNumber,
            lastIntervalSeqNo = lastIntervalSequenceNumber,
            lastHeartRateSeqNo = lastLogsSequenceNumber,
            type = contextType,
        )
        logD(
            "DeviceDataManager",
            publicMessage("Writing new DataSetContext: "),
            privateMessage(newDataSetContext),
        )
        dataCache.writeDataSetContext(newDataSetContext)

        // The charging period is stored only alongside a READ context, keyed by the context just
        // written.
        if (contextType == DataSetContext.Type.READ && lastReadChargingPeriod != null) {
            dataCache.writeLastReadChargingPeriod(
                dataSetContext = newDataSetContext,
                lastChargingPeriod = lastReadChargingPeriod
            )
        }
    }

    /**
     * Checks if consent has been given for a specific operation type.
     *
     * @param operationType Operation type to check.
     * @return true if consent is granted, false otherwise.
     */
    suspend fun hasConsent(operationType: OperationType): Boolean {
        return consentsMutex.withLock {
            operationTypeConsents.contains(operationType)
        }
    }

    /**
     * Verifies consent has been given for a specific operation type.
     * Only syncing requires a granted consent.
     */
    @Throws(ConsentIsNotGrantedException::class)
    suspend fun verifyOperationTypeConsent(operationType: OperationType) {
        consentsMutex.withLock {
            // LOGGING passes even when its consent has been removed. Only SYNCING without consent
            // throws.
            if (operationType != OperationType.SYNCING) return
            if (operationTypeConsents.contains(operationType)) return
            throw ConsentIsNotGrantedException(operationType)
        }
    }

    fun verifyDeviceSupportsHealthFeatures(device: HCHealthDevice) {
        // A device with no supported features raises UnsupportedOperationException, which is not
        // among the declared @Throws.
        if (supportedFeaturesHandler.getSupportedFeatures(device.serialNumber).isEmpty()) {
            throw UnsupportedOperationException("${device.side.name} device does not support health features.")
        }
    }

    fun verifyDeviceIsConnected(device: HCHealthDevice) {
        // A disconnected device is reported as a communication failure with reason NotConnected.
        if (!device.isConnected) {
            throw DeviceCommunicationException(
                side = device.side,
                error = HealthError.CommunicationFailure(HealthError.CommunicationFailureReason.NotConnected)
            )
        }
    }

    /**
     * Specifies the type of operation being performed on the device, either syncing or logging data.
     */
    enum class OperationType {
        /**
         * Represents a synchronization operation with the health platform.
         * User consent is checked before allowing device interactions.
         */
        SYNCING,

        /**
         * Represents logging operations on the device.
         * This operation type is always allowed without user consent verification.
         */
        LOGGING,
    }
}

private const val TAG = "DeviceDataManager"

/**
 * Fetches the last read charging period from the device.
 *
 * @param srcFetchGroup Fetch group which holds a sequence number of the last charging period read
 * @param lastChargingSeqNo The newest sequence number of charging periods retrieved from the device, -1 if none
 * @param fittingDate The current fitting date
 * @param maxRequestSize Maximum size that a request may have
 */
internal suspend fun DeviceDataSetReader.fetchLastReadChargingPeriod(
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
            requestData = listOf(rangedFetchGroup),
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
internal fun createFallbackContext(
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
        device = serialNumber,
        fittingDate = fittingDate,
        capturedAt = readAt,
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
