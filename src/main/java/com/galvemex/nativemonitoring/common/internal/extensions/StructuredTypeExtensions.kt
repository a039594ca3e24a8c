/*
 * Derives a repeatable UUID for each supported generated log structure. Chosen field values are
 * joined into a comma-separated string, which is hashed into a name-based UUID. generateUUID picks
 * the matching convertToUUID from the runtime type and throws an internal MonitoringError for any
 * other type. Entries whose chosen fields are equal get the same UUID, so each field list decides
 * what counts as the same entry.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.BatteryId
import com.galvemex.communicationtypes.generated.EventLogEntry
import com.galvemex.communicationtypes.generated.ExceptionLogItem
import com.galvemex.communicationtypes.generated.Histogram
import com.galvemex.communicationtypes.generated.IntervalLoggingConversationalClassificationV2
import com.galvemex.communicationtypes.generated.IntervalLoggingDirectionalityEngagement
import com.galvemex.communicationtypes.generated.LogBlobChunk
import com.galvemex.communicationtypes.generated.ProgramTransitionLogEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogMeanCurrentEntry
import com.galvemex.nativemonitoring.common.MonitoringError

import java.util.UUID

/**
 * A new structure type needs both its own convertToUUID and a branch here; without the branch it
 * falls through to else and throws.
 */
@Suppress("HiddenSuperTypes")
internal fun <T : StructureType> T.generateUUID(): UUID =
    when (this) {
        is EventLogEntry -> {
            this.convertToUUID()
        }

        is ExceptionLogItem -> {
            this.convertToUUID()
        }

        is LogBlobChunk -> {
            this.convertToUUID()
        }

        is Histogram -> {
            this.convertToUUID()
        }

        is IntervalLoggingDirectionalityEngagement -> {
            this.convertToUUID()
        }

        is IntervalLoggingConversationalClassificationV2 -> {
            this.convertToUUID()
        }

        is ProgramTransitionLogEntry -> {
            this.convertToUUID()
        }

        is ProgramTransitionLogMeanCurrentEntry -> {
            this.convertToUUID()
        }

        is BatteryId -> {
            this.convertToUUID()
        }

        else -> {
            throw MonitoringError.Internal("Cannot convert ${this::class.simpleName} to UUID. Make sure that convertToUUID is implemented.")
        }
    }

/**
 * Only the code, the type value and the time since boot are hashed; for example, 5, 2 and 1000
 * hash the text "5,2,1000", and any entry with those three values shares that UUID.
 */
internal fun EventLogEntry.convertToUUID(): UUID = listOf(eventCode, eventType.value, timeSinceBoot).convertListToUUID()

internal fun ExceptionLogItem.convertToUUID(): UUID =
    listOf(
        logItemSeqNr,
        bootCycleId,
        timeSinceBoot,
        bootLevel,
        taskId,
        osError,
        exception.value,
        dspErrorStatus,
        shannonSysErrorClass,
        shannonSysErrorCode,
        shannonSysErrorParam
    ).convertListToUUID()

internal fun LogBlobChunk.convertToUUID(): UUID = this.chunk.convertArrayToUUID()

internal fun Histogram.convertToUUID(): UUID = this.numericValues.convertArrayToUUID()

internal fun IntervalLoggingDirectionalityEngagement.convertToUUID(): UUID =
    listOf(
        frontDirEngagedLowCoherence,
        frontDirEngaged,
        leftDirEngaged,
        rightDirEngaged,
        backDirEngaged,
        noTargetDirEngaged,
        dirNotEngaged
    ).convertListToUUID()

internal fun IntervalLoggingConversationalClassificationV2.convertToUUID(): UUID =
    listOf(
        classConvOneOnOne,
        classConvSmallGroup,
        classConvLargeGroup,
        classConvNoise,
        classNoise,
        classMusic,
        classQuiet,
        classAutoStereoZoom,
        backgroundMusic,
        mixedClass
    ).convertListToUUID()

internal fun ProgramTransitionLogEntry.convertToUUID(): UUID =
    listOf(
        bootCycleId,
        timeSinceBoot,
        trigger.value,
        programType.value,
        context.value,
        bsocLevel.value
    ).convertListToUUID()

/**
 * Only one field is hashed, so any two entries with the same mean current get the same UUID.
 */
internal fun ProgramTransitionLogMeanCurrentEntry.convertToUUID(): UUID = listOf(previousProgramMeanCurrent).convertListToUUID()

/**
 * The battery id alone decides the UUID.
 */
internal fun BatteryId.convertToUUID(): UUID = listOf(batteryId).convertListToUUID()

/**
 * A name-based UUID of the values in order: equal values give the same UUID.
 */
internal fun List<*>.convertListToUUID(): UUID = UUID.nameUUIDFromBytes(joinToString(",").toByteArray())

/**
 * Views the array as a list so both share one hashing rule; an array and a list with equal
 * elements give the same UUID.
 */
internal fun Array<*>.convertArrayToUUID(): UUID = asList().convertListToUUID()
