/*
 * Groups per-table record lists for one use case into a single object that kotlinx.serialization
 * can read and write. Each property holds the rows of one table. The table is named by a path-like
 * key that ends in a version, such as "MobileSdk/Health/ChargingPeriodTimeTable/1.0.0". The
 * properties share no state and need no call order, because the class only carries data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Each SerialName key must match the payload key exactly, version suffix included. A list sent
 * under "…/ChargingPeriodTimeTable/1.1.0" therefore does not fill the 1.0.0 property, and with the
 * Json defaults an unknown key makes decoding fail. Every property defaults to null, so a missing
 * key decodes to null. A null list is not the same as an empty list.
 */
@Serializable
data class UseCaseMdrPmsScenarioMobileDnnDenoising(
    @SerialName("MobileSdk/HearingDeviceContext/0.1.1") 
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,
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
    val mobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110: List<SchemasMobileSdkHearingDeviceLoggingIntervalLoggingHistogramNfeTable110>? = null
)
