/*
 * Gives each data-lake schema this module uses one fixed, named entry. Each entry holds a
 * schema-id enum constant from a generated model class, together with that constant's string
 * value. The sealed hierarchy of singleton objects lets code choose a schema by name. It can then
 * read the typed constant through `schema` or the raw string through `schemaId`, and it can match
 * on the whole set with an exhaustive `when`. Nothing changes after each object is first
 * initialised, so no call order is required.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringBatteryId010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011

/**
 * The private constructor means only the objects nested here can extend this class, so the set of
 * schemas is closed and a `when` over it needs no else branch. The out variance lets any entry
 * stand where a DataLakeSchemaDefinitions<Any> is expected, but T can then appear only in out
 * positions. Both properties are read-only and set once. Every entry below passes, as schemaId,
 * the `value` of the same constant it passes as schema, so the two agree as long as new entries
 * keep that pattern.
 */
internal sealed class DataLakeSchemaDefinitions<out T : Any> private constructor(val schema: T, val schemaId: String) {

    /**
     * Typed on its own model's SchemaId enum, so `schema` read through this object has that exact
     * type rather than Any.
     */
    internal object BatteryId : DataLakeSchemaDefinitions<SchemasMobileSdkMonitoringBatteryId010.SchemaId>(
        SchemasMobileSdkMonitoringBatteryId010.SchemaId.MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0,
        SchemasMobileSdkMonitoringBatteryId010.SchemaId.MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0.value,
    )

    /**
     * Naming the same constant twice, once as itself and once for its value, ties the enum and
     * string forms to a single source, so they cannot drift apart.
     */
    internal object ChargingPeriodsNtcTemperatureHistogramTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period1Period0,
        SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period1Period0.value,
    )

    /**
     * Adding an entry like this one makes every exhaustive `when` over the sealed class fail to
     * compile until the new case is handled.
     */
    internal object EventLogTable : DataLakeSchemaDefinitions<SchemasMobileSdkMonitoringEventLogTable011.SchemaId>(
        SchemasMobileSdkMonitoringEventLogTable011.SchemaId.MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1,
        SchemasMobileSdkMonitoringEventLogTable011.SchemaId.MobileSdkSlashMonitoringSlashEventLogTableSlash0Period1Period1.value,
    )

    /**
     * Kept separate from ExceptionLogBlob below because each comes from its own model class with
     * its own SchemaId type and constant.
     */
    internal object ExceptionLog : DataLakeSchemaDefinitions<SchemasMobileSdkMonitoringExceptionLogTable011.SchemaId>(
        SchemasMobileSdkMonitoringExceptionLogTable011.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1,
        SchemasMobileSdkMonitoringExceptionLogTable011.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogTableSlash0Period1Period1.value,
    )

    /**
     * Uses the blob model's SchemaId, a different type from the one in the ExceptionLog entry
     * above.
     */
    internal object ExceptionLogBlob : DataLakeSchemaDefinitions<SchemasMobileSdkMonitoringExceptionLogBlobTable010.SchemaId>(
        SchemasMobileSdkMonitoringExceptionLogBlobTable010.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0,
        SchemasMobileSdkMonitoringExceptionLogBlobTable010.SchemaId.MobileSdkSlashMonitoringSlashExceptionLogBlobTableSlash0Period1Period0.value,
    )

    /**
     * The object name and the model class name do not follow the same form; the link between them
     * exists only through the constructor arguments given here.
     */
    internal object IntervalLoggingConversationalClassificationTableV2 : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period2Period0,
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingConversationalClassificationTableSlash0Period2Period0.value,
    )

    /**
     * Built the same way as the entries above: the constant and its value both come from this one
     * model class's SchemaId.
     */
    internal object IntervalLoggingDirectionalityEngagementTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period1Period0,
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingDirectionalityEngagementTableSlash1Period1Period0.value,
    )

    /**
     * Like the other entries, this is a singleton, so comparing entries by identity or equality
     * gives the same result.
     */
    internal object IntervalLoggingHistogramNfeTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period1Period0,
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramNfeTableSlash1Period1Period0.value,
    )

    /**
     * Its generic argument is this model's own SchemaId, so mixing it up with the Nfe entry above
     * is caught by the type checker wherever the type is declared.
     */
    internal object IntervalLoggingHistogramSnrTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period1Period0,
        SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashIntervalLoggingHistogramSnrTableSlash1Period1Period0.value,
    )

    /**
     * The constant passed here comes from the mean-current model, not the one used by
     * ProgramTransitionLogTable below, even though the names are close.
     */
    internal object ProgramTransitionLogMeanCurrentTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period1Period0,
        SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogMeanCurrentTableSlash1Period1Period0.value,
    )

    /**
     * This is the last entry in the closed set. A new schema needs a new object here that follows
     * the same constant-and-value pattern.
     */
    internal object ProgramTransitionLogTable : DataLakeSchemaDefinitions<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101.SchemaId>(
        SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1,
        SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101.SchemaId.MobileSdkSlashHearingDeviceLoggingSlashProgramTransitionLogTableSlash1Period0Period1.value,
    )
}
