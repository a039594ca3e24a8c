/*
 * Counts, as seven required Ints, how one interval splits across front, left, right, back,
 * no-target and not-engaged directionality states.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * The front state is split into low and high coherence counters. No check ties the seven values to
 * each other.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingDirectionalityEngagementTable110IntervalLoggingDirectionalityEngagementItemIntervalLoggingDirectionalityEngagementData(
    @SerialName(value = "FrontDirEngagedLowCoherence") val frontDirEngagedLowCoherence: Int,
    @SerialName(value = "FrontDirEngagedHighCoherence") val frontDirEngagedHighCoherence: Int,
    @SerialName(value = "LeftDirEngaged") val leftDirEngaged: Int,
    @SerialName(value = "RightDirEngaged") val rightDirEngaged: Int,
    @SerialName(value = "BackDirEngaged") val backDirEngaged: Int,
    @SerialName(value = "NoTargetDirEngaged") val noTargetDirEngaged: Int,
    @SerialName(value = "DirNotEngaged") val dirNotEngaged: Int,
)
