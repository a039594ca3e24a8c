/*
 * Holds one batch of mobile health sync records as a single serializable object, grouped by record
 * kind. Each property is a list of records of one schema. Its wire key is the full schema path
 * with its version, such as "MobileSdk/Health/UsagePeriodTimeTable/1.0.0". The digits at the end
 * of each property name repeat that version, so 110 pairs with 1.1.0.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class TriggerBatchHealthMobileHealthSync (
    @SerialName("MobileSdk/UserInformation/0.1.0")
    val mobileSdkUserInformation010: List<SchemasMobileSdkUserInformation010>? = null,

    @SerialName("MobileSdk/HearingDeviceContext/0.1.1")
    val mobileSdkHearingDeviceContext011: List<SchemasMobileSdkHearingDeviceContext011>? = null,

    @SerialName("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0")
    val mobileSdkHealthUsagePeriodUnixTimeOfBootTable110: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110>? = null,

    @SerialName("MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0")
    val mobileSdkHealthUsagePeriodExerciseMinutesTable110: List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110>? = null,

    @SerialName("MobileSdk/Health/HeartRateMeasurementsTemperatureTable/1.1.0")
    val mobileSdkHealthHeartRateMeasurementsTemperatureTable110: List<SchemasMobileSdkHealthHeartRateMeasurementsTemperatureTable110>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingTimeTable/1.0.0")
    val mobileSdkHealthIntervalLoggingTimeTable100: List<SchemasMobileSdkHealthIntervalLoggingTimeTable100>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingActivityTimeTable/1.1.0")
    val mobileSdkHealthIntervalLoggingActivityTimeTable110: List<SchemasMobileSdkHealthIntervalLoggingActivityTimeTable110>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingRunningDistanceTable/1.1.0")
    val mobileSdkHealthIntervalLoggingRunningDistanceTable110: List<SchemasMobileSdkHealthIntervalLoggingRunningDistanceTable110>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingStreamingTimeTable/1.2.0")
    val mobileSdkHealthIntervalLoggingStreamingTimeTable120: List<SchemasMobileSdkHealthIntervalLoggingStreamingTimeTable120>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0")
    val mobileSdkHealthIntervalLoggingEnergyExpenditureTable110: List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110>? = null,

    @SerialName("MobileSdk/Health/HeartRateMeasurementsTable/1.0.0")
    val mobileSdkHealthHeartRateMeasurementsTable100: List<SchemasMobileSdkHealthHeartRateMeasurementsTable100>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingAmbientClassificationTable/1.1.0")
    val mobileSdkHealthIntervalLoggingAmbientClassificationTable110: List<SchemasMobileSdkHealthIntervalLoggingAmbientClassificationTable110>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingStepCountTable/1.1.0")
    val mobileSdkHealthIntervalLoggingStepCountTable110: List<SchemasMobileSdkHealthIntervalLoggingStepCountTable110>? = null,

    @SerialName("MobileSdk/Health/UsagePeriodDoubleTapTable/1.1.0")
    val mobileSdkHealthUsagePeriodDoubleTapTable110: List<SchemasMobileSdkHealthUsagePeriodDoubleTapTable110>? = null,

    @SerialName("MobileSdk/Health/UsagePeriodTimeTable/1.0.0")
    val mobileSdkHealthUsagePeriodTimeTable100: List<SchemasMobileSdkHealthUsagePeriodTimeTable100>? = null,

    @SerialName("MobileSdk/Health/IntervalLoggingWalkingDistanceTable/1.1.0")
    val mobileSdkHealthIntervalLoggingWalkingDistanceTable110: List<SchemasMobileSdkHealthIntervalLoggingWalkingDistanceTable110>? = null,

    @SerialName("MobileSdk/Health/ChargingPeriodTimeTable/1.0.0")
    val mobileSdkHealthChargingPeriodTimeTable100: List<SchemasMobileSdkHealthChargingPeriodTimeTable100>? = null
)
