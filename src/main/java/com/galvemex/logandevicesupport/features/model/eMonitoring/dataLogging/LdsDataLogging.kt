/*
 * Data-logging records as kotlinx.serialization classes, one flat class per group of logged
 * values. The SerialName strings, not the property names, are the keys in the serialized form, so
 * properties can be renamed but the strings must stay. Slot records name a situation and a
 * scenario context by their foreign keys, as plain Ints.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.dataLogging

import com.galvemex.logandevicesupport.services.model.hiStateCaptureService.LdsClassifierClass
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Operating seconds and boot count are counted since the last logging reset, whose time is kept as
 * the string received.
 */
@Serializable
data class LdsDataLoggingUser(
    @SerialName("LastLoggingResetTime")
    val lastLoggingResetTime: String,
    @SerialName("SecondsOfOperationSinceLastLoggingReset")
    val secondsOfOperationSinceLastLoggingReset: Long,
    @SerialName("BootCountSinceLastLoggingReset")
    val bootCountSinceLastLoggingReset: Int,
)

@Serializable
data class LdsDataLoggingDevice(
    @SerialName("TotalSecondsOfOperation")
    val totalSecondsOfOperation: Long,
)

/**
 * Properties ending in Value serialize under the keys without that suffix, e.g.
 * SituationForeignKey.
 */
@Serializable
data class LdsDataLoggingSlotUsage(
    @SerialName("SituationForeignKey")
    val situationForeignKeyValue: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKeyValue: Int,
    @SerialName("SecondsOfOperationSinceLastLoggingReset")
    val secondsOfOperationSinceLastLoggingReset: Long,
)

@Serializable
data class LdsDataLoggingAcclimatization(
    @SerialName("AutomaticAcclimatizationHoursOfOperation")
    val automaticAcclimatizationHoursOfOperation: Int,
)

@Serializable
data class LdsDataLoggingGhostAutomatUsage(
    @SerialName("Classes")
    val classes: List<LdsClassifierClass>,
    @SerialName("SecondsOfOperationSinceLastLoggingReset")
    val secondsOfOperationSinceLastLoggingReset: List<Long>,
)

@Serializable
data class LdsDataLoggingSlotAdjustment(
    @SerialName("SituationForeignKey")
    val situationForeignKeyValue: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKeyValue: Int,
    @SerialName("AdjustmentsSinceLastLoggingReset")
    val adjustmentsSinceLastLoggingReset: Int,
)

/**
 * Unlike the adjustment record, its count key is CorrectionSinceLastLoggingReset, in the singular.
 */
@Serializable
data class LdsDataLoggingSlotCorrection(
    @SerialName("SituationForeignKey")
    val situationForeignKeyValue: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKeyValue: Int,
    @SerialName("CorrectionSinceLastLoggingReset")
    val correctionSinceLastLoggingReset: Int,
)
