/*
 * Each subclass wraps one generated data-lake table model and hands the base the sequence numbers
 * of that table's entries. The base keeps only the largest of them. So the caller that builds a
 * record from read log items gets both the table to serialize and the newest number it covers from
 * one object. The first three tables hold their entries in a nested entry list numbered by
 * eventLogSequenceNumber. The others hold a plain list numbered by readoutSequenceNumber.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110
import com.galvemex.datalake.client.models.SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringEventLogTable011
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogBlobTable010
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringExceptionLogTable011

/**
 * One data-lake table record built from read log items, with the newest sequence number it holds
 * (-1 when it holds none).
 */
internal sealed class DataLakeSchema(sequenceNumbers: List<Number>) {
    /**
     * Worked out once, while the base class is constructed, from the list the subclass passes;
     * each Number is converted with toInt before comparing. Example: entries numbered 3, 7 and 5
     * give 7; a table with no entries gives -1.
     */
    val newestSequenceNumber: Int = sequenceNumbers.maxOfOrNull { it.toInt() } ?: -1

    /**
     * The entries sit one level down, in eventLogTable.eventLogTableEntry, so the mapping must go
     * through that nested list.
     */
    class EventLogTableSchema(val table: SchemasMobileSdkMonitoringEventLogTable011) :
        DataLakeSchema(table.eventLogTable.eventLogTableEntry.map { it.eventLogSequenceNumber })

    /**
     * Read from the nested exceptionLogTableEntry list, but numbered by the same
     * eventLogSequenceNumber field as the event log.
     */
    class ExceptionLogSchema(val table: SchemasMobileSdkMonitoringExceptionLogTable011) :
        DataLakeSchema(table.exceptionLogTable.exceptionLogTableEntry.map { it.eventLogSequenceNumber })

    /**
     * Also numbered by eventLogSequenceNumber, read from exceptionLogBlobTableEntry.
     */
    class ExceptionLogBlobSchema(val table: SchemasMobileSdkMonitoringExceptionLogBlobTable010) :
        DataLakeSchema(table.exceptionLogBlobTable.exceptionLogBlobTableEntry.map { it.eventLogSequenceNumber })

    /**
     * The interval logging tables are plain lists on the model, each row carrying
     * readoutSequenceNumber.
     */
    class IntervalLoggingHistogramNfeSchema(val table: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110) :
        DataLakeSchema(table.intervalLoggingHistogramNfeTable.map { it.readoutSequenceNumber })

    class IntervalLoggingHistogramSnrSchema(val table: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110) :
        DataLakeSchema(table.intervalLoggingHistogramSnrTable.map { it.readoutSequenceNumber })

    /**
     * Same readoutSequenceNumber mapping over the directionality engagement rows.
     */
    class IntervalLoggingDirectionalityEngagementSchema(
        val table: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110,
    ) : DataLakeSchema(table.intervalLoggingDirectionalityEngagementTable.map { it.readoutSequenceNumber })

    /**
     * Its model is the conversational classification table of schema 020, unlike the 110 models of
     * the other interval tables.
     */
    class IntervalLoggingConversationClassifierV2Schema(
        val table: SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020,
    ) : DataLakeSchema(table.intervalLoggingConversationalClassificationTable.map { it.readoutSequenceNumber })

    class ProgramTransitionLogSchema(val table: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101) :
        DataLakeSchema(table.programTransitionLogTable.map { it.readoutSequenceNumber })

    /**
     * Mean current rows of the program transition log, numbered by readoutSequenceNumber.
     */
    class ProgramTransitionLogMeanCurrentSchema(
        val table: SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110,
    ) : DataLakeSchema(table.programTransitionLogMeanCurrentTable.map { it.readoutSequenceNumber })

    /**
     * Charging period temperature histogram rows, numbered the same way.
     */
    class ChargingPeriodsNtcTemperatureHistogramSchema(
        val table: SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110,
    ) : DataLakeSchema(table.chargingPeriodsNtcTemperatureHistogramTable.map { it.readoutSequenceNumber })
}
