/*
 * Models one request body as a serializable record whose keys are versioned schema paths, and each
 * key holds a list of rows of the matching schema type. Kotlinx serialization maps every property
 * to its slash-separated key through SerialName, so the version suffix in a property name and in
 * its key must be changed together. Every property is nullable with a null default, so a body that
 * carries only some tables decodes with the rest left null. The class has no behaviour of its own,
 * and all its work is done by the generated serializer.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The generated serializer reads and writes the keys named in each SerialName rather than the
 * property names. With a default Json instance, a property still equal to its null default is left
 * out on encoding, so an empty table list is sent but an unset one is not. On decoding, a key
 * absent from the input keeps the null default, while an unknown key fails unless the Json
 * instance ignores unknown keys. A receiver therefore sees an empty list and null as two distinct
 * states.
 */
@Serializable
data class TriggerBatchMdrPmsMobileMobileBackgroundHiReadout(
	@SerialName("MobileSdk/HearingDeviceContext/0.1.1")
	val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
	@SerialName("MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0")
	val mobileSdkMonitoringExceptionLogBlobTable010: List<SchemasMobileSdkMonitoringExceptionLogBlobTable010>? = null,
	@SerialName("MobileSdk/Monitoring/ExceptionLogTable/0.1.1")
	val mobileSdkMonitoringExceptionLogTable011: List<SchemasMobileSdkMonitoringExceptionLogTable011>? = null,
	@SerialName("MobileSdk/Monitoring/EventLogTable/0.1.1")
	val mobileSdkMonitoringEventLogTable011: List<SchemasMobileSdkMonitoringEventLogTable011>? = null,
	@SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
	val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,
	@SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
	val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? = null,
	@SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
	val mobileSdkHealthIntervalLoggingStreamingTimeTable120: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,
	@SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0")
	val mobileSdkHealthIntervalLoggingAmbientClassificationTable110: List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110>? = null,
	@SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
	val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null,
	@SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
	val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
	val mobileSdkHearingDeviceLoggingProgramTransitionLogTable101: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0")
	val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0")
	val mobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
	val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0")
	val mobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020>? = null,
	@SerialName("MobileSdk/Monitoring/BatteryId/0.1.0")
	val mobileSdkMonitoringBatteryId010: List<SchemasMobileSdkMonitoringBatteryId010>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0")
	val mobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110: List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110>? = null,
	@SerialName("MobileSdk/HearingDeviceLogging/ProgramTransitionLogMeanCurrentTable/1.1.0")
	val mobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogMeanCurrentTable110>? = null
) {
}
