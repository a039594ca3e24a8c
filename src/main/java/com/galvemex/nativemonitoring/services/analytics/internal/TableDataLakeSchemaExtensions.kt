/*
 * Turns array device objects read from a hearing device into data lake table models, and then into
 * JSON text. toDataLakeSchema picks a table type from the list's deviceObjectId, casts the list to
 * the matching content type and calls one schema builder. That builder stamps the readout id,
 * creation time and schema id around a table built by a table builder. Each table builder hands a
 * per-item mapper to one of two toDataLakeModels overloads, which flatten all objects' content in
 * order and number each item from its object's start sequence number; one overload also looks up a
 * boot cycle id. The per-item mappers copy fields and translate device enums into the schema's
 * numbered constants through exhaustive when expressions, and toDataLakeJson serializes the
 * wrapped table under its schema id.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.ErrorCode
import com.galvemex.communicationtypes.generated.EventLogEntry
import com.galvemex.communicationtypes.generated.EventLogType
import com.galvemex.communicationtypes.generated.ExceptionLogItem
import com.galvemex.communicationtypes.generated.Histogram
import com.galvemex.communicationtypes.generated.IntervalLoggingConversationalClassificationV2
import com.galvemex.communicationtypes.generated.IntervalLoggingDirectionalityEngagement
import com.galvemex.communicationtypes.generated.LogBlobChunk
import com.galvemex.communicationtypes.generated.ProgramTransitionLogContext
import com.galvemex.communicationtypes.generated.ProgramTransitionLogEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogMeanCurrentEntry
import com.galvemex.communicationtypes.generated.ProgramTransitionLogTrigger
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry
import com.galvemex.datalake.client.models.ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.extensions.deviceObjectId

import java.time.OffsetDateTime
import java.util.UUID

import kotlinx.serialization.encodeToString

/**
 * Serializes a wrapped table as a JSON object with one key, the table's schemaId.value, whose
 * value is a one-element array holding the table. For example, a schema id value S gives
 * {"S":[{...table fields...}]}. Each branch names the concrete Map<String, List<table>> type, so
 * encodeToString resolves the serializer for that exact table class. The smart cast of this to the
 * subtype is what gives table its concrete type. The when has no else branch, so a new
 * DataLakeSchema subtype needs its own branch here before this compiles.
 */
internal fun DataLakeSchema.toDataLakeJson(): String = when (this) {
    is DataLakeSchema.EventLogTableSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkMonitoringEventLogTable011>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.ExceptionLogSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkMonitoringExceptionLogTable011>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.ExceptionLogBlobSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkMonitoringExceptionLogBlobTable010>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.IntervalLoggingHistogramNfeSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.IntervalLoggingHistogramSnrSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.IntervalLoggingDirectionalityEngagementSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.IntervalLoggingConversationClassifierV2Schema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.ProgramTransitionLogSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.ProgramTransitionLogMeanCurrentSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )

    is DataLakeSchema.ChargingPeriodsNtcTemperatureHistogramSchema ->
        DataLakeJsonSerializerProvider.provide().encodeToString<Map<String, List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110>>>(
            mutableMapOf(table.schemaId.value to listOf(table)),
        )
}

/**
 * Chooses the table conversion from the list's deviceObjectId, read through the imported list
 * extension, and wraps the built table in the matching DataLakeSchema subtype for toDataLakeJson.
 * context becomes the table's readOutId and readOutDateTime its dataLakeCreationDateTime. Each
 * branch casts the list to a fixed content type. Generic casts are not checked at runtime, so the
 * id must agree with what the objects actually hold. Any id without a branch throws
 * MonitoringError.Internal with that id in the message.
 */
@Throws(MonitoringError.Internal::class)
internal fun List<AnalyticsArrayDeviceObject<*>>.toDataLakeSchema(
    context: UUID,
    readOutDateTime: OffsetDateTime,
): DataLakeSchema = when (deviceObjectId) {
    // Goes through the two-argument toDataLakeModels, so getBootCycleId is never called for event
    // log entries; each entry's Int sequence number is widened to Long.
    DeviceObjectId.EVENT_LOG_TABLE ->
        DataLakeSchema.EventLogTableSchema(
            (this as List<AnalyticsArrayDeviceObject<EventLogEntry>>).toEventLogTableSchema(context, readOutDateTime),
        )

    // Exception log items take the same two-argument numbering path as event log entries. Their
    // boot cycle id comes from the item's own bootCycleId field, which the entry data mapper
    // copies.
    DeviceObjectId.EXCEPTION_LOG ->
        DataLakeSchema.ExceptionLogSchema(
            (this as List<AnalyticsArrayDeviceObject<ExceptionLogItem>>).toExceptionLogSchema(context, readOutDateTime),
        )

    // Blob chunks become entries whose bytes are converted one by one to Int. The chunk's sequence
    // number is stored under the blob entry's eventLogSequenceNumber field.
    DeviceObjectId.EXCEPTION_LOG_BLOB ->
        DataLakeSchema.ExceptionLogBlobSchema(
            (this as List<AnalyticsArrayDeviceObject<LogBlobChunk>>).toExceptionLogBlobTableSchema(context, readOutDateTime),
        )

    // NFE and SNR both cast to Histogram, so only the object id separates the two branches.
    // Swapping them would send the same values to the other table without raising any error.
    DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_NFE_TABLE ->
        DataLakeSchema.IntervalLoggingHistogramNfeSchema(
            (this as List<AnalyticsArrayDeviceObject<Histogram>>).toIntervalLoggingHistogramNfeSchema(context, readOutDateTime),
        )

    // Same Histogram cast as the NFE branch, routed to the SNR table. Each item gets the boot
    // cycle id looked up for its own sequence number.
    DeviceObjectId.INTERVAL_LOGGING_HISTOGRAM_SNR_TABLE ->
        DataLakeSchema.IntervalLoggingHistogramSnrSchema(
            (this as List<AnalyticsArrayDeviceObject<Histogram>>).toIntervalLoggingHistogramSnrSchema(context, readOutDateTime),
        )

    // Directionality engagement counters are mapped field by field to Int columns; one source
    // field lands in a column with a different name, see
    // toDataLakeDirectionalityEngagementTableEntryData.
    DeviceObjectId.INTERVAL_LOGGING_DIRECTIONALITY_ENGAGEMENT_TABLE ->
        DataLakeSchema.IntervalLoggingDirectionalityEngagementSchema(
            (this as List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>).toIntervalLoggingDirectionalityEngagementSchema(context, readOutDateTime),
        )

    // This V2 conversational classification id is the only branch that produces the version 020
    // table type; its ten class counters are each converted to Int.
    DeviceObjectId.INTERVAL_LOGGING_CONVERSATIONAL_CLASSIFICATION_TABLE_V2 ->
        DataLakeSchema.IntervalLoggingConversationClassifierV2Schema(
            (this as List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>).toIntervalLoggingConversationalClassificationV2Schema(context, readOutDateTime),
        )

    // Program transition entries use the two-argument toDataLakeModels, so no boot cycle id is
    // looked up per sequence number. The entry's own bootCycleId ends up in the entry data
    // instead.
    DeviceObjectId.PROGRAM_TRANSITION_LOG_TABLE ->
        DataLakeSchema.ProgramTransitionLogSchema(
            (this as List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>).toProgramTransitionLogSchema(context, readOutDateTime),
        )

    // Mean current entries use the three-argument overload. Unlike the program transition log
    // above, each item gets a looked-up boot cycle id next to its readout sequence number.
    DeviceObjectId.PROGRAM_TRANSITION_LOG_MEAN_CURRENT_TABLE ->
        DataLakeSchema.ProgramTransitionLogMeanCurrentSchema(
            (this as List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>).toProgramTransitionLogMeanCurrentSchema(context, readOutDateTime),
        )

    // This is the third id that casts to Histogram. The charging period NTC temperature table
    // receives the histogram values with the same per-item boot cycle lookup as the interval
    // histograms.
    DeviceObjectId.CHARGING_PERIODS_NTC_TEMPERATURE_HISTOGRAM_TABLE ->
        DataLakeSchema.ChargingPeriodsNtcTemperatureHistogramSchema(
            (this as List<AnalyticsArrayDeviceObject<Histogram>>).toChargingPeriodsNtcTemperatureHistogramSchema(context, readOutDateTime),
        )

    else -> throw MonitoringError.Internal("Data lake schema wrapping is not supported for deviceObjectId: $deviceObjectId")
}

// Wrapper to dto's
internal fun List<AnalyticsArrayDeviceObject<EventLogEntry>>.toEventLogTableSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkMonitoringEventLogTable011(
    readOutId = contextId,
    eventLogTable = toEventLogTable(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.EventLogTable.schema,
)

/**
 * Wraps the exception log table with the readout id, the creation time and the schema id from
 * DataLakeSchemaDefinitions.ExceptionLog. toDataLakeJson writes table.schemaId.value as the
 * top-level key, so changing this definition changes the JSON key as well.
 */
internal fun List<AnalyticsArrayDeviceObject<ExceptionLogItem>>.toExceptionLogSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkMonitoringExceptionLogTable011(
    readOutId = contextId,
    exceptionLogTable = toExceptionLogTable(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.ExceptionLog.schema,
)

/**
 * Blob wrapper. The blob table holds all chunks of all objects in list order, so chunk order in
 * the output follows the order of objects in the receiver list.
 */
internal fun List<AnalyticsArrayDeviceObject<LogBlobChunk>>.toExceptionLogBlobTableSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkMonitoringExceptionLogBlobTable010(
    readOutId = contextId,
    exceptionLogBlobTable = toExceptionLogBlobTable(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.ExceptionLogBlob.schema,
)

/**
 * NFE wrapper. Unlike the event and exception log wrappers, the table field here is a plain list
 * of items, not a table object holding an entry list.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramNfeSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110(
    readOutId = contextId,
    intervalLoggingHistogramNfeTable = toIntervalLoggingHistogramNfeTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.IntervalLoggingHistogramNfeTable.schema,
)

/**
 * SNR wrapper, built like the NFE wrapper. It takes its schema id, and so its JSON key, from
 * DataLakeSchemaDefinitions.IntervalLoggingHistogramSnrTable.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramSnrSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110(
    readOutId = contextId,
    intervalLoggingHistogramSnrTable = toIntervalLoggingHistogramSnrTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.IntervalLoggingHistogramSnrTable.schema,
)

/**
 * Directionality engagement wrapper. readOutDateTime is stored as dataLakeCreationDateTime as it
 * is, with no change to its offset.
 */
internal fun List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>.toIntervalLoggingDirectionalityEngagementSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110(
    readOutId = contextId,
    intervalLoggingDirectionalityEngagementTable = toIntervalLoggingDirectionalityEngagementTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.IntervalLoggingDirectionalityEngagementTable.schema,
)

/**
 * Conversational classification wrapper using the V2 schema definition. The model's field name has
 * no V2 suffix, while the definition and the list builder keep it.
 */
internal fun List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>.toIntervalLoggingConversationalClassificationV2Schema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020(
    readOutId = contextId,
    intervalLoggingConversationalClassificationTable = toIntervalLoggingConversationalClassificationV2TableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.IntervalLoggingConversationalClassificationTableV2.schema,
)

/**
 * Program transition wrapper. Its items come from the two-argument numbering, so they carry a
 * readout sequence number but no item-level bootcycleId.
 */
internal fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>.toProgramTransitionLogSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101(
    readOutId = contextId,
    programTransitionLogTable = toProgramTransitionLogTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.ProgramTransitionLogTable.schema,
)

/**
 * Mean current wrapper. As with every wrapper here, an empty receiver list gives a table with an
 * empty item list rather than an error.
 */
internal fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>.toProgramTransitionLogMeanCurrentSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110(
    readOutId = contextId,
    programTransitionLogMeanCurrentTable = toProgramTransitionLogMeanCurrentTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.ProgramTransitionLogMeanCurrentTable.schema,
)

/**
 * Charging period NTC temperature wrapper, with the same shape as the histogram wrappers and its
 * own schema definition.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toChargingPeriodsNtcTemperatureHistogramSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime,
) = SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110(
    readOutId = contextId,
    chargingPeriodsNtcTemperatureHistogramTable = toChargingPeriodsNtcTemperatureHistogramTableList(),
    dataLakeCreationDateTime = readOutDateTime,
    schemaId = DataLakeSchemaDefinitions.ChargingPeriodsNtcTemperatureHistogramTable.schema,
)

// Wrapper to individual mapping
internal fun List<AnalyticsArrayDeviceObject<EventLogEntry>>.toEventLogTable(): ComponentsHearingDeviceEventLogTable014 =
    ComponentsHearingDeviceEventLogTable014(
        eventLogTableEntry = toDataLakeModels { eventLogEntry, eventLogSequenceNumber ->
            eventLogEntry.toDataLakeEventLogTableEntry(eventLogSequenceNumber.toLong())
        },
    )

/**
 * Builds the exception log table object. The Int sequence number from toDataLakeModels is widened
 * to Long for the entry, so no value is lost.
 */
internal fun List<AnalyticsArrayDeviceObject<ExceptionLogItem>>.toExceptionLogTable(): ComponentsHearingDeviceExceptionLogTable013 =
    ComponentsHearingDeviceExceptionLogTable013(
        exceptionLogTableEntry = toDataLakeModels { exceptionLogItem, exceptionLogSequenceNumber ->
            exceptionLogItem.toDataLakeExceptionLogTableEntry(exceptionLogSequenceNumber.toLong())
        },
    )

/**
 * Builds the blob table object. Each chunk becomes one entry numbered from its object's start
 * sequence number: objects starting at 0 with 2 chunks and at 5 with 1 chunk give 0, 1, 5.
 */
internal fun List<AnalyticsArrayDeviceObject<LogBlobChunk>>.toExceptionLogBlobTable(): ComponentsHearingDeviceExceptionLogBlobTable010 =
    ComponentsHearingDeviceExceptionLogBlobTable010(
        exceptionLogBlobTableEntry = toDataLakeModels { logBlobChunk, logBlobSequenceNumber ->
            logBlobChunk.toDataLakeExceptionLogBlogTableEntry(logBlobSequenceNumber.toLong())
        },
    )

/**
 * The lambda takes three parameters, which makes Kotlin pick the toDataLakeModels overload that
 * passes a boot cycle id. The sequence number stays an Int for the NFE item.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramNfeTableList() =
    toDataLakeModels { histogram, bootCycleId, readoutSequenceNumber ->
        histogram.toDataLakeHistogramNfeTable(bootCycleId, sequenceNumber = readoutSequenceNumber)
    }

/**
 * SNR counterpart of the NFE list builder. Both call toDataLakeModels the same way and differ only
 * in the item mapper.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toIntervalLoggingHistogramSnrTableList() =
    toDataLakeModels { histogram, bootCycleId, readoutSequenceNumber ->
        histogram.toDataLakeHistogramSnrTable(bootCycleId, sequenceNumber = readoutSequenceNumber)
    }

/**
 * Directionality list builder. bootCycleId comes from the object's getBootCycleId for each item's
 * own sequence number.
 */
internal fun List<AnalyticsArrayDeviceObject<IntervalLoggingDirectionalityEngagement>>.toIntervalLoggingDirectionalityEngagementTableList() =
    toDataLakeModels { directionalityEngagement, bootCycleId, readoutSequenceNumber ->
        directionalityEngagement.toDataLakeDirectionalityEngagementTable(bootCycleId, sequenceNumber = readoutSequenceNumber)
    }

/**
 * Conversational classification list builder. It passes the boot cycle id and readout sequence
 * number through to the V2 entry mapper unchanged.
 */
internal fun List<AnalyticsArrayDeviceObject<IntervalLoggingConversationalClassificationV2>>.toIntervalLoggingConversationalClassificationV2TableList() =
    toDataLakeModels { conversationalClassificationV2, bootCycleId, readoutSequenceNumber ->
        conversationalClassificationV2.toIntervalLoggingConversationalClassificationV2TableEntry(bootCycleId, sequenceNumber = readoutSequenceNumber)
    }

/**
 * Two lambda parameters select the overload without a boot cycle id. The Int sequence number is
 * passed as is, while the event and exception logs widen theirs to Long.
 */
internal fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogEntry>>.toProgramTransitionLogTableList() =
    toDataLakeModels { programTransitionLogEntry, readoutSequenceNumber ->
        programTransitionLogEntry.toDataLakeProgramTransitionTable(readoutSequenceNumber)
    }

/**
 * Mean current list builder. The boot cycle id and sequence number are passed by position, so
 * their order must match the parameters of toDataLakeProgramTransitionLogMeanCurrentTable.
 */
internal fun List<AnalyticsArrayDeviceObject<ProgramTransitionLogMeanCurrentEntry>>.toProgramTransitionLogMeanCurrentTableList() =
    toDataLakeModels { programTransitionLogMeanCurrentEntry, bootCycleId, readoutSequenceNumber ->
        programTransitionLogMeanCurrentEntry.toDataLakeProgramTransitionLogMeanCurrentTable(bootCycleId, readoutSequenceNumber)
    }

/**
 * NTC temperature list builder: the third Histogram path with a per-item boot cycle lookup.
 */
internal fun List<AnalyticsArrayDeviceObject<Histogram>>.toChargingPeriodsNtcTemperatureHistogramTableList() =
    toDataLakeModels { histogram, bootCycleId, readoutSequenceNumber ->
        histogram.toChargingPeriodsNtcTemperatureHistogramTable(bootCycleId, sequenceNumber = readoutSequenceNumber)
    }

// Maps the items of all array device objects, numbering them from each object's start sequence number
internal fun <T : StructureType, R> List<AnalyticsArrayDeviceObject<T>>.toDataLakeModels(
    map: (structureType: T, eventLogSequenceNumber: Int) -> R,
): List<R> =
    fold(ArrayList()) { acc, analyticsArrayDeviceObject ->
        acc += analyticsArrayDeviceObject.content.mapIndexed { index, structureType ->
            map(structureType, analyticsArrayDeviceObject.startSequenceNumber + index)
        }

        // fold needs the accumulator as the lambda's last expression. Returning the same ArrayList
        // lets += append every object's mapped items to one list. Items are numbered
        // startSequenceNumber + index within their own object: objects starting at 10 with 3 items
        // and at 20 with 2 items give 10, 11, 12, 20, 21. An empty receiver, or objects with empty
        // content, yield an empty list.
        acc
    }

// Same as above, additionally passing the boot cycle id that belongs to each sequence number
internal fun <T : StructureType, R> List<AnalyticsArrayDeviceObject<T>>.toDataLakeModels(
    map: (structureType: T, bootCycleId: Long, readoutSequenceNumber: Int) -> R,
): List<R> =
    fold(ArrayList()) { acc, analyticsArrayDeviceObject ->
        acc += analyticsArrayDeviceObject.content.mapIndexed { index, structureType ->
            val sequenceNumber = analyticsArrayDeviceObject.startSequenceNumber + index
            // getBootCycleId is asked once per item with that item's own sequence number, so items
            // of one object can receive different boot cycle ids. For example, start 7 with 2
            // items asks for 7 and then 8.
            map(structureType, analyticsArrayDeviceObject.getBootCycleId(sequenceNumber), sequenceNumber)
        }

        // Output keeps the receiver's order, then the content order within each object. Nothing is
        // sorted or deduplicated, so overlapping objects that repeat a sequence number produce
        // repeated items.
        acc
    }

// Mapping functions for the tables
internal fun EventLogEntry.toDataLakeEventLogTableEntry(
    eventLogSequenceNumber: Long,
): ComponentsHearingDeviceEventLogTable014EventLogTableEntry =
    ComponentsHearingDeviceEventLogTable014EventLogTableEntry(
        eventLogSequenceNumber = eventLogSequenceNumber,
        eventLogTableEntryData = toDataLakeEventLogTableEntryData(),
    )

/**
 * Exception log entry. The item's sequence number goes into the field named
 * eventLogSequenceNumber, the same field name the event log entry uses.
 */
internal fun ExceptionLogItem.toDataLakeExceptionLogTableEntry(
    eventLogSequenceNumber: Long,
): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry =
    ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntry(
        eventLogSequenceNumber = eventLogSequenceNumber,
        exceptionLogTableEntryData = toDataLakeExceptionLogTableEntryData(),
    )

// Mapping functions for the inner data
internal fun EventLogEntry.toDataLakeEventLogTableEntryData(): ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData =
    ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData(
        timeSinceBoot = timeSinceBoot,
        eventType = eventType.toDataLakeEventType(),
        eventData = eventCode.toInt(),
    )

/**
 * Copies logItemSeqNr, bootCycleId and timeSinceBoot as they are and converts each numeric status
 * field to Int. The error code goes through toDataLakeExceptionCode, so every code reaching this
 * table has a schema constant.
 */
internal fun ExceptionLogItem.toDataLakeExceptionLogTableEntryData(): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData =
    ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData(
        logItemSeqNr = logItemSeqNr,
        bootCycleId = bootCycleId,
        timeSinceBoot = timeSinceBoot,
        bootLevel = bootLevel.toInt(),
        taskId = taskId.toInt(),
        osError = osError.toInt(),
        exception = exception.toDataLakeExceptionCode(),
        dspErrorStatus = dspErrorStatus.toInt(),
        shannonSysErrorClass = shannonSysErrorClass.toInt(),
        shannonSysErrorCode = shannonSysErrorCode.toInt(),
        shannonSysErrorParam = shannonSysErrorParam.toInt(),
    )

/**
 * Translates each EventLogType to the schema's numbered EventType constant. The when has no else
 * branch, so every EventLogType value needs a line here for the code to compile. The constants
 * produced fall in groups: _0 to _10, _100 to _102, _200 to _211, _300, _400 to _409, and _500 to
 * _501.
 */
internal fun EventLogType.toDataLakeEventType(): ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType =
    when (this) {
        EventLogType.SYSTEM_INTERNAL -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._0
        EventLogType.SYSTEM_BOOTUP -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._1
        EventLogType.SYSTEM_SHUTDOWN -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._2
        EventLogType.SYSTEM_REBOOT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._3
        EventLogType.SYSTEM_EXCEPTION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._4
        EventLogType.SYSTEM_POWERED_INTERNALLY -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._5
        EventLogType.SYSTEM_POWERED_EXTERNALLY -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._6
        EventLogType.SYSTEM_ASSERTION_VIOLATION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._7
        EventLogType.SYSTEM_ENTER_FLIGHT_MODE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._8
        EventLogType.SYSTEM_LOG_NVM_CORRUPTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._9
        EventLogType.SYSTEM_LOG_MAX_ENTRIES_PER_BOOTCYCLE_REACHED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._10
        // Numbering jumps from _10 to _100 here; _11 to _99 are never produced.
        EventLogType.KRAFTWERK_CHARGING_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._100
        EventLogType.KRAFTWERK_CHARGING_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._101
        EventLogType.KRAFTWERK_BATTERY_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._102
        // The SECURITY_ values occupy _200 to _211 without gaps.
        EventLogType.SECURITY_SSMP_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._200
        EventLogType.SECURITY_IMAGE_SIGNATURE_VERIFICATION_FAILED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._201
        EventLogType.SECURITY_GESTURE_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._202
        EventLogType.SECURITY_GESTURE_PERFORMED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._203
        EventLogType.SECURITY_GESTURE_TIMEOUT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._204
        EventLogType.SECURITY_GESTURE_USER_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._205
        EventLogType.SECURITY_ASSOCIATION_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._206
        EventLogType.SECURITY_ASSOCIATION_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._207
        EventLogType.SECURITY_SECURE_SESSION_REQUESTED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._208
        EventLogType.SECURITY_SECURE_SESSION_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._209
        EventLogType.SECURITY_NLW2_TRIGGER_SUCCESS -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._210
        EventLogType.SECURITY_NLW2_TRIGGER_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._211
        // SENSOR_ISSUE is the only value mapped to _300.
        EventLogType.SENSOR_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._300
        // The group starting here uses _400 to _409 without gaps.
        EventLogType.SHANNONP_CHARGING_ERROR -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._400
        EventLogType.SHANNONP_BATTERY_ISSUE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._401
        EventLogType.SHANNONP_CHARGING_INFO -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._402
        EventLogType.SHANNONP_FULLY_CHARGED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._403
        EventLogType.SHANNONP_AUTO_RECHARGE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._404
        EventLogType.SHANNONP_CAPACITY_UPDATE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._405
        EventLogType.SHANNONP_PMIC_START_CAUSE -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._406
        EventLogType.SHANNONP_WALL_CLOCK_TIME_NOT_SYNCHRONIZED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._407
        EventLogType.SHANNONP_WALL_CLOCK_TIME_BEST_EFFORT -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._408
        EventLogType.SHANNONP_WALL_CLOCK_TIME_SYNCHRONIZED -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._409
        // The last two values use _500 and _501, the highest EventType constants this mapping
        // produces.
        EventLogType.MINSKY_UNEXPECTED_RESET -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._500
        EventLogType.MINSKY_SURVEILLANCE_EXCEPTION -> ComponentsHearingDeviceEventLogTable014EventLogTableEntryEventLogTableEntryData.EventType._501
    }

/**
 * Translates each ErrorCode to the schema's numbered Exception constant through an exhaustive
 * when. It uses _0 to _11, then _129 to _205 except _163, _164 and _175, plus _255 for UNKNOWN.
 * Changing a constant here changes what the table stores for every matching item.
 */
internal fun ErrorCode.toDataLakeExceptionCode(): ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception =
    when (this) {
        // NONE is mapped like any other code, to _0.
        ErrorCode.NONE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._0
        ErrorCode.QUEUE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._1
        ErrorCode.MEMORY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._2
        ErrorCode.TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._3
        ErrorCode.SEQUENCE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._4
        ErrorCode.CRC -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._5
        ErrorCode.ID -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._6
        ErrorCode.RX_IF -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._7
        ErrorCode.VERSION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._8
        ErrorCode.LENGTH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._9
        ErrorCode.DESTINATION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._10
        ErrorCode.UNKNOWN_ID -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._11
        // Constants jump from _11 to _129 here; _12 to _128 are never produced.
        ErrorCode.EXCEPTION_T_NO_MEMORY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._129
        ErrorCode.EXCEPTION_T_INVALID_DATA_ACCESS -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._130
        ErrorCode.EXCEPTION_T_UNEXPECTED_HW_STATE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._131
        ErrorCode.EXCEPTION_T_ILLEGAL_CONFIGURATION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._132
        ErrorCode.EXCEPTION_T_MPO_PROTECTION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._133
        ErrorCode.EXCEPTION_T_SW_TIMER_RELEASE_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._134
        ErrorCode.EXCEPTION_T_WD_RELOAD_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._135
        ErrorCode.EXCEPTION_T_DSP_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._136
        ErrorCode.EXCEPTION_T_IRQ_WITHOUT_HANDLER -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._137
        ErrorCode.EXCEPTION_T_CHAINED_ALLOC_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._138
        ErrorCode.EXCEPTION_T_DAC_INITIALIZATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._139
        ErrorCode.EXCEPTION_T_REGPROT_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._140
        ErrorCode.EXCEPTION_T_MUTUALLY_EXCLUSIVE_HIBAN_UC -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._141
        ErrorCode.EXCEPTION_T_WATCHDOG_CALLBACK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._142
        ErrorCode.EXCEPTION_T_DLL_SMI_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._143
        ErrorCode.EXCEPTION_T_FILE_OPENCLOSE_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._144
        ErrorCode.EXCEPTION_T_FILE_ACCESS_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._145
        ErrorCode.EXCEPTION_T_INSTANCE_NOT_INITIALIZED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._146
        ErrorCode.EXCEPTION_T_CP_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._147
        ErrorCode.EXCEPTION_T_ILLEGAL_RAM_WRITE_DETECTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._148
        ErrorCode.EXCEPTION_T_SUPERVISED_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._149
        ErrorCode.EXCEPTION_T_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._150
        ErrorCode.EXCEPTION_T_GMR_UNKNOWN_POWER_PIN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._151
        ErrorCode.EXCEPTION_T_SYSTICK_IMPOSSIBLE_RELOAD -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._152
        ErrorCode.EXCEPTION_T_MAIN_WAIT_ON_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._153
        ErrorCode.EXCEPTION_T_ASSERT_HALT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._154
        ErrorCode.EXCEPTION_T_CADC_BUSY -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._155
        ErrorCode.EXCEPTION_T_SHUTDOWN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._156
        ErrorCode.EXCEPTION_T_POWER_CYCLE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._157
        ErrorCode.EXCEPTION_T_INVALID_TUNING -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._158
        ErrorCode.EXCEPTION_T_HIBAN_COMMON_Q_FULL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._159
        ErrorCode.EXCEPTION_T_MARCONI_POWER_FAIL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._160
        ErrorCode.EXCEPTION_T_MARCONI_OTHER_FAILS -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._161
        ErrorCode.EXCEPTION_T_HI_CTRL_Q_FULL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._162
        // Numbering resumes at _165; no ErrorCode is mapped to _163 or _164.
        ErrorCode.EXCEPTION_T_DSP_ACCESS_WHILE_MUTE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._165
        ErrorCode.EXCEPTION_T_BWNC_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._166
        ErrorCode.EXCEPTION_T_AZC_TIMER_START_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._167
        ErrorCode.EXCEPTION_T_HARD_FAULT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._168
        ErrorCode.EXCEPTION_T_AUDIO_PATH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._169
        ErrorCode.EXCEPTION_T_MARCONI_SMI_RESET_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._170
        ErrorCode.EXCEPTION_T_MARCONI_HOST_ASSERT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._171
        ErrorCode.EXCEPTION_T_DSP_PARAM_UPDATE_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._172
        ErrorCode.EXCEPTION_T_OS_ERR_STACK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._173
        ErrorCode.EXCEPTION_T_OS_ERR_OTHER -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._174
        // _175 is skipped; no ErrorCode maps to it.
        ErrorCode.EXCEPTION_T_ACCEL_INITIALIZATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._176
        ErrorCode.EXCEPTION_T_ACCEL_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._177
        ErrorCode.EXCEPTION_T_DSPMBOX -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._178
        ErrorCode.EXCEPTION_T_DSP_RAMP_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._179
        ErrorCode.EXCEPTION_T_VNVM_NOT_OK -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._180
        ErrorCode.EXCEPTION_T_NMI -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._181
        ErrorCode.EXCEPTION_T_SHANNON_NOT_STARTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._182
        ErrorCode.EXCEPTION_T_SHANNON_HOST_ASSERT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._183
        ErrorCode.EXCEPTION_T_OVERVOLTAGE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._184
        ErrorCode.EXCEPTION_T_BLUETOOTH -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._185
        ErrorCode.EXCEPTION_T_TRANSACTIONALITY_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._186
        ErrorCode.EXCEPTION_T_ACCESS_CONTROL_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._187
        ErrorCode.EXCEPTION_T_GHZ24_GENERAL_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._188
        ErrorCode.EXCEPTION_T_GHZ24_COMMUNICATION_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._189
        ErrorCode.EXCEPTION_T_SHANNON_UNEXPECTED_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._190
        ErrorCode.EXCEPTION_T_ERR_HEAP -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._191
        ErrorCode.EXCEPTION_T_DEBUG_EXCEPTION -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._192
        ErrorCode.EXCEPTION_T_NVM_ERROR_BATTERY_TOO_LOW -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._193
        ErrorCode.EXCEPTION_T_FILE_CRC_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._194
        // EXCEPTION_T_TIMEOUT is a separate ErrorCode from TIMEOUT above and maps to _195, not _3.
        ErrorCode.EXCEPTION_T_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._195
        ErrorCode.EXCEPTION_T_SPD -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._196
        ErrorCode.EXCEPTION_T_BOOT_TIMEOUT -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._197
        ErrorCode.EXCEPTION_T_WATCHDOG_RESET -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._198
        ErrorCode.EXCEPTION_T_PERIPHERAL -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._199
        ErrorCode.EXCEPTION_T_MINSKY_RESET_LOOP -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._200
        ErrorCode.EXCEPTION_T_MINSKY_NOT_STARTED -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._201
        ErrorCode.EXCEPTION_T_FILE_AUTHENTICITY_CHECK_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._202
        ErrorCode.EXCEPTION_T_MINSKY_NVM_POWER_UP_FAILURE -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._203
        ErrorCode.EXCEPTION_T_DLL_SMI1_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._204
        ErrorCode.EXCEPTION_T_DLL_SMI3_ERROR -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._205
        // UNKNOWN maps to _255, outside the _129 to _205 run used by the EXCEPTION_T_ codes.
        ErrorCode.UNKNOWN -> ComponentsHearingDeviceExceptionLogTable013ExceptionLogTableEntryExceptionLogTableEntryData.Exception._255
    }

/**
 * Blob entry. The chunk's sequence number arrives as a Long from toExceptionLogBlobTable and is
 * stored in eventLogSequenceNumber next to the converted bytes.
 */
internal fun LogBlobChunk.toDataLakeExceptionLogBlogTableEntry(
    sequenceNumber: Long,
): ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry =
    ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntry(
        eventLogSequenceNumber = sequenceNumber,
        exceptionLogBlobTableEntryData = toDataLakeExceptionLogBlobTableEntryData(),
    )

// Mapping for entry data
internal fun LogBlobChunk.toDataLakeExceptionLogBlobTableEntryData(): ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData =
    ComponentsHearingDeviceExceptionLogBlobTable010ExceptionLogBlobTableEntryExceptionLogBlobTableEntryData(
        dataBytes = chunk.map { it.toInt() },
    )

// Mapping for histogram, using different entry data for different types
internal fun Histogram.toDataLakeHistogramNfeTable(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        intervalLoggingHistogramEntryData = toDataLakeHistogramNfeTableEntryData(),
    )

/**
 * SNR item. bootCycleId fills the model's bootcycleId field and the Int sequence number fills
 * readoutSequenceNumber, as in the NFE item above.
 */
internal fun Histogram.toDataLakeHistogramSnrTable(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItem =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        intervalLoggingHistogramEntryData = toDataLakeHistogramSnrTableEntryData(),
    )

/**
 * Directionality item, with the same boot cycle and sequence fields as the histogram items and the
 * engagement counters in its entry data.
 */
internal fun IntervalLoggingDirectionalityEngagement.toDataLakeDirectionalityEngagementTable(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        intervalLoggingDirectionalityEngagementEntryData = toDataLakeDirectionalityEngagementTableEntryData(),
    )

/**
 * Conversational classification item built from the V2 content type; the model's entry data field
 * has no V2 in its name.
 */
internal fun IntervalLoggingConversationalClassificationV2.toIntervalLoggingConversationalClassificationV2TableEntry(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        intervalLoggingConversationalClassificationEntryData = toIntervalLoggingConversationalClassificationV2TableEntryData(),
    )

/**
 * Program transition item. Only readoutSequenceNumber sits at item level; the boot cycle id is
 * carried inside the entry data, taken from the log entry itself.
 */
internal fun ProgramTransitionLogEntry.toDataLakeProgramTransitionTable(
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem =
    SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItem(
        readoutSequenceNumber = sequenceNumber,
        programTransitionLogTableEntryData = toDataLakeProgramTransitionTableEntryData(),
    )

/**
 * Mean current item. It takes bootCycleId and then sequenceNumber, the order in which
 * toProgramTransitionLogMeanCurrentTableList passes them.
 */
internal fun ProgramTransitionLogMeanCurrentEntry.toDataLakeProgramTransitionLogMeanCurrentTable(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem =
    SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        programTransitionLogMeanCurrentTableEntryData = toDataLakeProgramTransitionMeanCurrentTableEntryData(),
    )

/**
 * Charging period NTC temperature item, with the same item shape as the interval histogram items.
 */
internal fun Histogram.toChargingPeriodsNtcTemperatureHistogramTable(
    bootCycleId: Long,
    sequenceNumber: Int,
): SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem =
    SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem(
        bootcycleId = bootCycleId,
        readoutSequenceNumber = sequenceNumber,
        chargingPeriodsNtcTemperatureHistogramEntryData = toDataLakeChargingPeriodsNtcTemperatureHistogramEntryData(),
    )

// Mapping for entry data
internal fun Histogram.toDataLakeHistogramNfeTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110IntervalLoggingHistogramNfeItemIntervalLoggingHistogramNfeEntryData(
        values = numericValues.toList(),
    )

/**
 * SNR entry data. Turns numericValues into a list that keeps every value in order; an empty
 * histogram yields an empty values list.
 */
internal fun Histogram.toDataLakeHistogramSnrTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110IntervalLoggingHistogramSnrItemIntervalLoggingHistogramSnrEntryData(
        values = numericValues.toList(),
    )

/**
 * NTC temperature entry data, built from numericValues the same way as the interval histogram
 * entry data.
 */
internal fun Histogram.toDataLakeChargingPeriodsNtcTemperatureHistogramEntryData(): SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData =
    SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItemChargingPeriodsNtcTemperatureHistogramEntryData(
        values = numericValues.toList(),
    )

/**
 * Converts each engagement counter to Int. The source field frontDirEngaged fills
 * frontDirEngagedHighCoherence, while frontDirEngagedLowCoherence maps to the column of the same
 * name; keep this pairing when editing.
 */
internal fun IntervalLoggingDirectionalityEngagement.toDataLakeDirectionalityEngagementTableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData(
        frontDirEngagedLowCoherence = frontDirEngagedLowCoherence.toInt(),
        frontDirEngagedHighCoherence = frontDirEngaged.toInt(),
        leftDirEngaged = leftDirEngaged.toInt(),
        rightDirEngaged = rightDirEngaged.toInt(),
        backDirEngaged = backDirEngaged.toInt(),
        noTargetDirEngaged = noTargetDirEngaged.toInt(),
        dirNotEngaged = dirNotEngaged.toInt(),
    )

/**
 * Converts the ten conversational classification counters to Int, each into the column of the same
 * name.
 */
internal fun IntervalLoggingConversationalClassificationV2.toIntervalLoggingConversationalClassificationV2TableEntryData(): SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification =
    SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification(
        classConvOneOnOne = classConvOneOnOne.toInt(),
        classConvSmallGroup = classConvSmallGroup.toInt(),
        classConvLargeGroup = classConvLargeGroup.toInt(),
        classConvNoise = classConvNoise.toInt(),
        classNoise = classNoise.toInt(),
        classMusic = classMusic.toInt(),
        classQuiet = classQuiet.toInt(),
        classAutoStereoZoom = classAutoStereoZoom.toInt(),
        backgroundMusic = backgroundMusic.toInt(),
        mixedClass = mixedClass.toInt(),
    )

/**
 * Copies bootCycleId and timeSinceBoot as they are and stores the raw value of programType and
 * bsocLevel. trigger and context are translated through the two when mappings below.
 */
internal fun ProgramTransitionLogEntry.toDataLakeProgramTransitionTableEntryData(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData =
    SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData(
        bootcycleId = bootCycleId,
        timeSinceBoot = timeSinceBoot,
        trigger = trigger.toDataLakeTrigger(),
        programId = programType.value,
        context = context.toDataLakeContext(),
        bsocLevel = bsocLevel.value,
    )

/**
 * Mean current entry data holds only previousProgramMeanCurrent, copied without conversion.
 */
internal fun ProgramTransitionLogMeanCurrentEntry.toDataLakeProgramTransitionMeanCurrentTableEntryData(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData =
    SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110ProgramTransitionLogMeanCurrentItemProgramTransitionLogMeanCurrentTableEntryData(
        previousProgramMeanCurrent = previousProgramMeanCurrent,
    )

/**
 * Translates each trigger to the schema's numbered Trigger constant through an exhaustive when.
 * UI_TOGGLE_BUTTON maps to _9 and HD_BATTERY_SAVER_WARNING_LEVEL to _8, so branch order does not
 * follow the constant numbers. Only the pairs matter, and together they produce every constant
 * from _0 to _21.
 */
internal fun ProgramTransitionLogTrigger.toDataLakeTrigger(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger =
    when (this) {
        ProgramTransitionLogTrigger.HD_INITIAL_TRANSITION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._0
        ProgramTransitionLogTrigger.HD_AUTOMAT_MUSIC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._1
        ProgramTransitionLogTrigger.HD_AUTOMAT_CAR -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._2
        ProgramTransitionLogTrigger.HD_AUTOMAT_ASZ -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._3
        ProgramTransitionLogTrigger.HD_AUTOMAT_DNN -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._4
        ProgramTransitionLogTrigger.HD_AUTOMAT_MIXED -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._5
        ProgramTransitionLogTrigger.HD_AAS -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._6
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_TIMEOUT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._7
        // Listed before the _8 branch. Branches on distinct enum values are independent, so moving
        // either line changes nothing.
        ProgramTransitionLogTrigger.UI_TOGGLE_BUTTON -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._9
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_WARNING_LEVEL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._8
        ProgramTransitionLogTrigger.UI_REMOTE_CONTROL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._10
        ProgramTransitionLogTrigger.UI_DOUBLE_TAP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._11
        ProgramTransitionLogTrigger.SAM_DIRECT_ACTIVATION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._12
        ProgramTransitionLogTrigger.HP_ACTIVATE -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._13
        ProgramTransitionLogTrigger.ENTER_CHARGER -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._14
        ProgramTransitionLogTrigger.ENTER_SHUTDOWN -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._15
        ProgramTransitionLogTrigger.ENTER_FITTING -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._16
        ProgramTransitionLogTrigger.HD_QUICK_SYNC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._17
        ProgramTransitionLogTrigger.HD_BATTERY_SAVER_CONTRA -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._18
        ProgramTransitionLogTrigger.SAM_TOGGLE_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._19
        ProgramTransitionLogTrigger.SAM_HOME_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._20
        ProgramTransitionLogTrigger.HP_BUTTON_ACTION -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Trigger._21
    }

/**
 * Translates each context to the schema's numbered Context constant. The 13 values map one to one
 * onto _0 to _12 in listed order.
 */
internal fun ProgramTransitionLogContext.toDataLakeContext(): SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context =
    when (this) {
        ProgramTransitionLogContext.STATIC_MAIN_AUTOMAT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._0
        ProgramTransitionLogContext.STATIC_MANUAL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._1
        ProgramTransitionLogContext.STATIC_CUSTOM_SCENARIO -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._2
        ProgramTransitionLogContext.DYNAMIC_MEDIA_STREAMER -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._3
        ProgramTransitionLogContext.DYNAMIC_A2DP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._4
        ProgramTransitionLogContext.DYNAMIC_HFP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._5
        ProgramTransitionLogContext.DYNAMIC_VOICE_ASSIST -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._6
        ProgramTransitionLogContext.DYNAMIC_AIR_STREAM_MIC -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._7
        ProgramTransitionLogContext.DYNAMIC_ROGER_ADULT -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._8
        ProgramTransitionLogContext.DYNAMIC_ROGER_SCHOOL -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._9
        ProgramTransitionLogContext.NON_TOGGLE_OAP -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._10
        ProgramTransitionLogContext.NON_TOGGLE_TFM -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._11
        // DYNAMIC_BLE_AUDIO_BROADCAST takes _12, the highest Context constant produced here.
        ProgramTransitionLogContext.DYNAMIC_BLE_AUDIO_BROADCAST -> SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101ProgramTransitionLogItemProgramTransitionLogTableEntryData.Context._12
    }
