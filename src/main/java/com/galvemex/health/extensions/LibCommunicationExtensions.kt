package com.galvemex.health.extensions

import com.galvemex.communicationtypes.generated.ChargingPeriods
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.IntervalLogging
import com.galvemex.communicationtypes.generated.RollingLogStatus
import com.galvemex.communicationtypes.generated.UsagePeriods
import com.galvemex.communicationtypes.generated.createFrom
import com.galvemex.communicationtypes.generated.rawName
import com.galvemex.health.component.service.sync.SeqNumbers
import com.galvemex.health.logger.logE

/**
 * Maps the [List] of [DeviceObjectId] to a [List] of String names.
 */
internal fun List<DeviceObjectId>.mapToObjectIdNames(): List<String> = map { it.rawName }

/**
 * Attempts to create a [DeviceObjectId] from the given [name] but catches any potential error that
 * might be thrown by the platform implementation. It also returns null if a [DeviceObjectId] can't be
 * created from the given [name]. This function is needed as it is possible for the platform to
 * return an incorrect object ID string, which would cause a failure of the app.
 */
@OptIn(ExperimentalStdlibApi::class)
internal fun DeviceObjectId.Companion.safeCreateFrom(name: String): DeviceObjectId? = try {
  DeviceObjectId.createFrom(name)
} catch (error: Exception) {
  // Only Exception subclasses are caught; an Error still propagates to the caller.
  logE("DefaultSupportedObjectsExtractor", *error.asDebugMessages())
  null
}

/**
 * Arguments go in SeqNumbers' order: oldest, newest, then element count. The same mapping is used
 * for all four log types.
 */
internal fun ChargingPeriods.toSeqNumbers() = SeqNumbers(oldestSeqNo, newestSeqNo, arrayElementCount)

internal fun UsagePeriods.toSeqNumbers() = SeqNumbers(oldestSeqNo, newestSeqNo, arrayElementCount)

internal fun IntervalLogging.toSeqNumbers() = SeqNumbers(oldestSeqNo, newestSeqNo, arrayElementCount)

internal fun RollingLogStatus.toSeqNumbers() = SeqNumbers(oldestSeqNo, newestSeqNo, arrayElementCount)
