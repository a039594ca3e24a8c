package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Usage data of the MDR PMS scenario, holding one optional list per data lake schema.
 * Lists that are not set stay null and are left out when encoding.
 */
@Serializable
data class UseCaseMdrPmsScenarioUnitronHdUsageData (
    @SerialName(value = "MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,

    @SerialName(value = "MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,

    @SerialName(value = "MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? = null,

    @SerialName(value = "MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
    val mobileSdkHealthIntervalLoggingStreamingTimeTable120: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,

    @SerialName(value = "MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null,

    @SerialName(value = "MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceLogging/ProgramTransitionLogTable/1.0.1")
    val mobileSdkHearingDeviceLoggingProgramTransitionLogTable101: List<SchemasMobileSdkHearingDeviceLoggingProgramTransitionLogTable101>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramSnrTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramSnrTable110>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingConversationalClassificationTable/0.2.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingDirectionalityEngagementTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110>? = null,

    @SerialName(value = "MobileSdk/HearingDeviceLogging/IntervalLoggingHistogramNfeTable/1.1.0")
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>? = null,

    @SerialName(value = "MobileSdk/Monitoring/BatteryId/0.1.0")
    val mobileSdkMonitoringBatteryId010: List<SchemasMobileSdkMonitoringBatteryId010>? = null,

    @SerialName(value = "MobileSdk/Monitoring/ExceptionLogBlobTable/0.1.0")
    val mobileSdkMonitoringExceptionLogBlobTable010: List<SchemasMobileSdkMonitoringExceptionLogBlobTable010>? = null,

    @SerialName(value = "MobileSdk/Monitoring/ExceptionLogTable/0.1.1")
    val mobileSdkMonitoringExceptionLogTable011: List<SchemasMobileSdkMonitoringExceptionLogTable011>? = null,

    @SerialName(value = "MobileSdk/Monitoring/EventLogTable/0.1.1")
    val mobileSdkMonitoringEventLogTable011: List<SchemasMobileSdkMonitoringEventLogTable011>? = null
)
