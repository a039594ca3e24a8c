/*
 * Usage-logging records as kotlinx.serialization classes, keyed by their SerialName strings. The
 * three ghost automat classes are separate versions: each repeats the fields of the one before and
 * adds one environment. No field has a default, so decoding fails whenever a key is missing. A
 * payload therefore has to be decoded with the version whose keys it carries.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.usageLogging


import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether the device is logging usage. */
@Serializable
enum class LdsUsageLoggingState { Suspended, Running }

/** When usage logging started, with the usage and boots counted then. */
@Serializable
data class LdsUsageLoggingBaseline(
    @SerialName("StartTime")
    val startTime: String,
    @SerialName("SecondsOfUsage")
    val secondsOfUsage: Long,
    @SerialName("BootCount")
    val bootCount: Int,
)

/**
 * A slot is one situation and scenario context pair, serialized under the keys without the Value
 * suffix.
 */
@Serializable
data class LdsUsageLoggingSlotAllocation(
    @SerialName("SituationForeignKey")
    val situationForeignKeyValue: Int,
    @SerialName("ScenarioContextForeignKey")
    val scenarioContextForeignKeyValue: Int,
)

/**
 * Acclimatization as a Double scaling, rather than the whole hours the data-logging record keeps.
 */
@Serializable
data class LdsUsageLoggingAcclimatizationV2(
    @SerialName("AcclimatizationScaling")
    val acclimatizationScaling: Double,
)

/** Seconds spent in each environment the automatic program recognised. */
@Serializable
data class LdsUsageLoggingGhostAutomat(
    @SerialName("Conversation1on1")
    val conversation1on1: Long,
    @SerialName("ConversationSmallGroup")
    val conversationSmallGroup: Long,
    @SerialName("ConversationLargeGroup")
    val conversationLargeGroup: Long,
    @SerialName("Multitalker")
    val multitalker: Long,
    @SerialName("NoiseAndMusic")
    val noiseAndMusic: Long,
    @SerialName("NoiseAttenuation")
    val noiseAttenuation: Long,
    @SerialName("Quiet")
    val quiet: Long,
)

/**
 * The seven environments of LdsUsageLoggingGhostAutomat plus AutoStereoZoom; a payload lacking
 * that key cannot be decoded into this class.
 */
@Serializable
data class LdsUsageLoggingGhostAutomatV2(
    @SerialName("Conversation1on1")
    val conversation1on1: Long,
    @SerialName("ConversationSmallGroup")
    val conversationSmallGroup: Long,
    @SerialName("ConversationLargeGroup")
    val conversationLargeGroup: Long,
    @SerialName("Multitalker")
    val multitalker: Long,
    @SerialName("NoiseAndMusic")
    val noiseAndMusic: Long,
    @SerialName("NoiseAttenuation")
    val noiseAttenuation: Long,
    @SerialName("Quiet")
    val quiet: Long,
    @SerialName("AutoStereoZoom")
    val autoStereoZoom: Long,
)

/**
 * The eight environments of V2 plus SpeechInLoudNoiseDnnNr.
 */
@Serializable
data class LdsUsageLoggingGhostAutomatV3(
    @SerialName("Conversation1on1")
    val conversation1on1: Long,
    @SerialName("ConversationSmallGroup")
    val conversationSmallGroup: Long,
    @SerialName("ConversationLargeGroup")
    val conversationLargeGroup: Long,
    @SerialName("Multitalker")
    val multitalker: Long,
    @SerialName("NoiseAndMusic")
    val noiseAndMusic: Long,
    @SerialName("NoiseAttenuation")
    val noiseAttenuation: Long,
    @SerialName("Quiet")
    val quiet: Long,
    @SerialName("AutoStereoZoom")
    val autoStereoZoom: Long,
    @SerialName("SpeechInLoudNoiseDnnNr")
    val speechInLoudNoiseDnnNr: Long,
)

/**
 * Only the number of user adjustments is kept, not which adjustments they were.
 */
@Serializable
data class LdsUsageLoggingAdjustments(
    @SerialName("NumberOfUserAdjustments")
    val numberOfUserAdjustments: Int,
)

/**
 * The average correction is kept as a whole Int, with no fraction.
 */
@Serializable
data class LdsUsageLoggingCorrection(
    @SerialName("AverageStepCorrection")
    val averageStepCorrection: Int,
)

/**
 * Five shares of usage time by the direction speech came from, including no speech target at all.
 */
@Serializable
data class LdsUsageLoggingSpeechLocator(
    @SerialName("FrontSpeechRelativeUsageTime")
    val frontSpeechRelativeUsageTime: Long,
    @SerialName("FrontLeftSpeechRelativeUsageTime")
    val frontLeftSpeechRelativeUsageTime: Long,
    @SerialName("FrontRightSpeechRelativeUsageTime")
    val frontRightSpeechRelativeUsageTime: Long,
    @SerialName("BackSpeechRelativeUsageTime")
    val backSpeechRelativeUsageTime: Long,
    @SerialName("NoSpeechTargetRelativeUsageTime")
    val noSpeechTargetRelativeUsageTime: Long,
)

/**
 * Holds one total of seconds of operation, under the same key as LdsDataLoggingDevice.
 */
@Serializable
data class LdsUsageLoggingProgressiveLevelUsage(
    @SerialName("TotalSecondsOfOperation")
    val totalSecondsOfOperation: Long,
)
