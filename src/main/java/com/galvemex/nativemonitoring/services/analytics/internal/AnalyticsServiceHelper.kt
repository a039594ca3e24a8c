/*
 * Reads log-based and single-value analytics objects from a MonitoringDevice, forwards them to the
 * AnalyticsLogger as data-lake JSON, and persists how far each log has been read. A caller first
 * builds a BootCycleIdRegistry from the rolling log states, which reads each boot cycle source
 * once from a merged start point. It then calls logData per analytics type, and the type's rolling
 * log state turns the stored read start into array read requests. Each readout batch goes through
 * handleDataReadout, which logs the payload before writing the next read start and newest item
 * UUID to logReadoutStateStorage. Battery IDs are logged only when the stored context or battery
 * ID differs from the current one.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.BatteryIdDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.bufferBy
import com.galvemex.nativemonitoring.common.internal.extensions.extractBootCycleIds
import com.galvemex.nativemonitoring.common.internal.extensions.generateUUID
import com.galvemex.nativemonitoring.common.internal.extensions.hdContextId
import com.galvemex.nativemonitoring.common.internal.extensions.newestItemUUID
import com.galvemex.nativemonitoring.common.internal.extensions.toAnalyticsArrayDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.requiredinterface.AnalyticsLogger
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.toList

/**
 * Helps with reading out log-based device objects. To read and write the device logs, the user of this class must adhere to the following scheme:
 *
 * 1. Call [prepareBootCycleIdRegistry] and use the result to map received boot segments to boot cycle IDs.
 *
 * 2. Call [logData] for all log-based analytics types.
 */
internal class AnalyticsServiceHelper(
    private val analyticsLogger: AnalyticsLogger,
    private val logReadoutStateStorage: AnalyticsDeviceLogReadoutStateStorage,
    private val logger: PrivacyLogger
) {

    /**
     * Logs data for a given [AnalyticsObjectType].
     */
    suspend fun logData(
        device: MonitoringDevice,
        analyticsType: AnalyticsObjectType,
        rollingLogState: RollingLogState,
        readoutSize: Int,
        payloadSize: Int,
        bootCycleKeeper: BootCycleWithSeqNumbersKeeper?
    ) {
        val objectId = analyticsType.objectId
        // The stored read start, possibly null, lets the rolling log state limit requests to
        // entries not yet logged, in chunks sized by readoutSize.
        val requests = rollingLogState.translateIntoArrayDeviceObjectRequests(
            arrayObjectId = objectId,
            storedSequenceNumber = logReadoutStateStorage.getReadStartSequenceNumber(device, objectId),
            readoutSize = readoutSize
        )
        // When the requests are empty, nothing is read and the stored state stays as it is.
        if (requests.isNotEmpty()) {
            // bufferBy groups the mapped objects into lists sized by payloadSize, so each
            // collected list becomes one round of payload logging and state updates.
            device.readArrayDeviceObjects(requests)
                .map { it.toAnalyticsArrayDeviceObject(rollingLogState, bootCycleKeeper, logger) }
                .bufferBy(payloadSize = payloadSize)
                .collect { handleDataReadout(device, it) }
        }
    }

    suspend fun logSingularDeviceObjects(device: MonitoringDevice, deviceObjectId: DeviceObjectId) {
        // A failed read is dropped silently here because only onSuccess is handled.
        device.readSingularDeviceObject(deviceObjectId)
            .onSuccess { handleDataReadout(device, it) }
    }

    /**
     * Reads the boot cycle IDs for every boot cycle source of the given rolling log states and registers them
     * in a new [BootCycleIdRegistry].
     */
    suspend fun prepareBootCycleIdRegistry(
        device: MonitoringDevice,
        rollingLogStateMap: Map<AnalyticsObjectType, RollingLogState>,
        readoutSize: Int
    ): BootCycleIdRegistry {
        // Only types with a bootCycleSourceId appear in this map, so a map with no such types
        // yields an empty registry.
        val contextMap = rollingLogStateMap.toBootCycleReadRequestContextMap(device)
        if (contextMap.isEmpty()) {
            return BootCycleIdRegistry(logger)
        }
        val registry = BootCycleIdRegistry(logger)
        contextMap.forEach { (ref, context) ->
            handleBootCycleIdSeqNumber(
                registry = registry,
                device = device,
                bootCycleObjectId = ref,
                requestContext = context,
                readoutSize = readoutSize
            )
        }
        return registry
    }

    private suspend fun handleBootCycleIdSeqNumber(
        registry: BootCycleIdRegistry,
        device: MonitoringDevice,
        bootCycleObjectId: DeviceObjectId,
        requestContext: BootCycleReadRequestContext,
        readoutSize: Int
    ) {
        // Empty requests skip the device read, but the registry still gets an entry with an empty
        // ID list for this source.
        val bootCycleIds = requestContext.translateIntoArrayDeviceObjectRequests(
            arrayObjectId = bootCycleObjectId,
            readSize = readoutSize
        ).takeIf { it.isNotEmpty() }?.let {
            device.readArrayDeviceObjects(it)
                .map { arrayDO -> arrayDO.extractBootCycleIds() }
                .toList()
                .flatten()
        }.orEmpty()
        // The start number registered here is the merged stored start, or the log's oldest
        // sequence number when no start is stored.
        registry.setBootCycleIds(bootCycleObjectId, requestContext.initSeqNumber, bootCycleIds)
    }

    /**
     * A null stored start means reading begins at the oldest entry the device still holds.
     */
    private val BootCycleReadRequestContext.initSeqNumber: Int
        get() = storedSequenceNumber ?: rollingLogState.oldestSequenceNumber

    private fun BootCycleReadRequestContext.translateIntoArrayDeviceObjectRequests(
        arrayObjectId: DeviceObjectId,
        readSize: Int
    ) = this.rollingLogState.translateIntoArrayDeviceObjectRequests(
        arrayObjectId = arrayObjectId,
        storedSequenceNumber = storedSequenceNumber,
        readoutSize = readSize
    )

    /**
     * Groups rolling log states by their boot cycle refs and constructs a map to BootCycleReadRequestContext for
     * each ref.
     */
    fun Map<AnalyticsObjectType, RollingLogState>.toBootCycleReadRequestContextMap(
        device: MonitoringDevice
    ): Map<DeviceObjectId, BootCycleReadRequestContext> {
        // Several analytics types may share one boot cycle source, so their read starts are merged
        // under a single key.
        val result = mutableMapOf<DeviceObjectId, BootCycleReadRequestContext>()
        for ((type, logState) in this) {
            val bootCycleRef = type.bootCycleSourceId ?: continue
            val currentSeqNumber = logReadoutStateStorage.getReadStartSequenceNumber(device, type.objectId)
            // On the first type for a ref, the context holds that type's own start, so the min
            // below returns that same start.
            val context = result.getOrPut(bootCycleRef) {
                BootCycleReadRequestContext(currentSeqNumber, logState)
            }
            // The earliest start wins, so the shared source covers every type: starts 10 and 7
            // give 7. A null from any type stays null for that ref and forces a read from the
            // oldest entry.
            val bootCycleReadStartSeqNumber = if (currentSeqNumber != null && context.storedSequenceNumber != null) {
                minOf(context.storedSequenceNumber, currentSeqNumber)
            } else {
                null
            }
            // The stored context always takes the rolling log state of the last type iterated for
            // this ref.
            result[bootCycleRef] = BootCycleReadRequestContext(bootCycleReadStartSeqNumber, logState)
        }
        return result
    }

    private fun handleDataReadout(device: MonitoringDevice, arrayDeviceObjects: List<AnalyticsArrayDeviceObject<*>>) {
        // One timestamp is shared by every object ID in this batch.
        val timestamp = OffsetDateTimeProvider.now()
        arrayDeviceObjects
            .groupBy { it.id }
            .filter { it.value.isNotEmpty() }
            .forEach { (deviceObjectId, arrayObjects) ->
                val arrayDataLakeSchema = arrayObjects.toDataLakeSchema(
                    context = device.hdContextId,
                    readOutDateTime = timestamp
                )

                // The payload is logged before any readout state is written, so if logging throws,
                // the read start does not advance and the same entries are read again.
                analyticsLogger.logPayload(payload = arrayDataLakeSchema.toDataLakeJson())

                // The stored start is one past the newest logged entry: a newest sequence number
                // of 41 stores 42.
                val storedSequenceNumber =
                    arrayDataLakeSchema.newestSequenceNumber + 1 // the next one will be the proper read start
                logReadoutStateStorage.putReadStartSequenceNumber(device, deviceObjectId, storedSequenceNumber)

                // The UUID is taken from the last object of the group, which is treated as the
                // newest one logged.
                val lastLoggedItemUUID: UUID? = arrayObjects.last().arrayDeviceObject.newestItemUUID()
                if (lastLoggedItemUUID != null) {
                    logReadoutStateStorage.putNewestItemUUID(device, deviceObjectId, lastLoggedItemUUID)
                } else {
                    // The throw happens after the payload and the read start were already stored
                    // for this ID, and it stops processing of any remaining IDs in the batch.
                    throw MonitoringError.Internal(message = "Failed to retrieve last logged item newestItemUUID")
                }
            }
    }

    private fun handleDataReadout(device: MonitoringDevice, deviceObject: DeviceObject) {
        val readOutDateTime = OffsetDateTimeProvider.now()
        // BatteryIdDeviceObject is the only supported type; any other object raises an
        // IllegalStateException through error().
        when (deviceObject) {
            is BatteryIdDeviceObject -> handleBatteryIdDeviceObject(device, deviceObject, readOutDateTime)
            else -> error("Unsupported device object ${deviceObject.id}")
        }
    }

    private fun handleBatteryIdDeviceObject(
        device: MonitoringDevice,
        deviceObject: BatteryIdDeviceObject,
        readOutDateTime: OffsetDateTime
    ) {
        // The battery UUID is derived from the object's content, so the same content can be
        // compared against the stored value across readouts.
        val batteryUUID = deviceObject.content.generateUUID()
        val hdDeviceId = device.hdContextId
        val storedHdDeviceId = logReadoutStateStorage.getContextId(device)
        val storedBatteryID = logReadoutStateStorage.getBatteryId(device)

        // Logging is skipped only when both the device context and the battery UUID match the
        // stored values; a change in either one logs the battery ID again.
        if (storedHdDeviceId == hdDeviceId && storedBatteryID == batteryUUID) {
            // No change in Battery ID
            return
        }
        analyticsLogger.logPayload(
            payload = deviceObject
                .toDataLakeJson(
                    context = hdDeviceId,
                    readOutDateTime = readOutDateTime
                )
        )
        // The context and battery ID are stored only after the payload has been logged.
        logReadoutStateStorage.putContextId(device)
        logReadoutStateStorage.putBatteryId(device, batteryUUID)
    }
}
