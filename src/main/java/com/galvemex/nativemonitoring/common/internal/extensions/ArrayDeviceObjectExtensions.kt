/*
 * Helpers for array device objects: turning an analytics read request into a SAM read request,
 * batching a flow of arrays into size-limited lists, reading the DeviceObjectId those lists share,
 * wrapping arrays for analytics with a start sequence number from the rolling log, and pulling
 * boot cycle ids from time-stamped entries. bufferBy only adds an item after
 * canStoreArrayDeviceObject accepts it, so each batch it emits holds a single id and passes the
 * same-id check in deviceObjectId.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.generated.ChargingPeriodsTime
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntervalLoggingTime
import com.galvemex.communicationtypes.generated.ProgramTransitionLogEntry
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.analytics.internal.AnalyticsArrayDeviceObject
import com.galvemex.nativemonitoring.services.analytics.internal.ArrayDeviceObjectRequest
import com.galvemex.nativemonitoring.services.analytics.internal.BootCycleWithSeqNumbersKeeper
import com.galvemex.nativemonitoring.services.analytics.internal.RollingLogState
import java.util.UUID
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * toUShort keeps only the low 16 bits, so startIndex and count must lie in 0..65535 to be sent
 * unchanged.
 */
internal fun ArrayDeviceObjectRequest.toArraySAMReadRequest() = ArraySamReadRequest(
    id = objectId,
    startingAt = startIndex.toUShort(),
    numberOfElementsToRead = count.toUShort()
)

/**
 * The batch size is measured as the number of content elements, not bytes, and compared against
 * payloadSize in those units.
 */
internal fun <T : ArrayDeviceObject<*>> Flow<T>.bufferBy(payloadSize: Int): Flow<List<T>> =
    flow {
        val buffer = mutableListOf<T>()
        var bufferSize = 0

        // A batch is flushed before the item is added when the ids differ or the total would
        // exceed payloadSize. For example, with payloadSize 10 and same-id items of sizes 4, 5 and
        // 3, the first batch is [4, 5] (total 9) and then [3], because 9 + 3 is more than 10.
        collect { item ->
            if (!buffer.canStoreArrayDeviceObject(item) || bufferSize + item.content.size > payloadSize) {
                // A copy is emitted because the same buffer is cleared and reused for the next
                // batch.
                emit(ArrayList(buffer))
                buffer.clear()
                bufferSize = 0
            }
            buffer.add(item)
            bufferSize += item.content.size
        }
        // Emits the last partial batch once the upstream flow completes.
        if (buffer.isNotEmpty()) {
            emit(ArrayList(buffer))
            buffer.clear()
            bufferSize = 0
        }
    }

internal fun List<ArrayDeviceObject<*>>.canStoreArrayDeviceObject(arrayDeviceObject: ArrayDeviceObject<*>): Boolean {
    if (isEmpty()) {
        return true
    }
    return all { it.id == arrayDeviceObject.id }
}

internal val <T : ArrayDeviceObject<*>> List<T>.deviceObjectId: DeviceObjectId?
    get() {
        // An empty list has no id and yields null without running the check.
        val deviceObjectId = firstOrNull()?.id
        if (isEmpty()) {
            return deviceObjectId
        }
        // Mixed ids throw an IllegalStateException.
        check(all { it.id == deviceObjectId }) {
            "All ArrayDeviceObjects must have the same DeviceObjectId"
        }
        return deviceObjectId
    }

internal fun <T : StructureType> ArrayDeviceObject<T>.toAnalyticsArrayDeviceObject(
    rollingLogState: RollingLogState,
    bootCycleKeeper: BootCycleWithSeqNumbersKeeper?,
    logger: PrivacyLogger
) = AnalyticsArrayDeviceObject(
    startSequenceNumber = rollingLogState.sequenceNumber(readIndex = selector.offset),
    arrayDeviceObject = this,
    bootCycleKeeper = bootCycleKeeper,
    logger = logger
)

internal fun <T : StructureType> ArrayDeviceObject<T>.extractBootCycleIds(): List<Long> =
    content.mapNotNull {
        when (it) {
            is ChargingPeriodsTime -> it.bootCycleId
            is IntervalLoggingTime -> it.bootCycleId
            is ProgramTransitionLogEntry -> it.bootCycleId
            else -> null
        }
    }

/**
 * Returns a [UUID] reference for the newest [StructureType] of this array, or null if the array is empty.
 */
internal fun <T : ArrayDeviceObject<*>> T.newestItemUUID() = content.lastOrNull()?.generateUUID()
