/*
 * Holds ten Int counters for one interval, one for each conversational or acoustic class, plus
 * background music and mixed class.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Every counter is required and unbounded. The class does not enforce any relation among them,
 * such as a fixed total or non-negative values.
 */
@Serializable
data class SchemasMobileSdkHearingDeviceLoggingIntervalLoggingConversationalClassificationTable020IntervalLoggingConversationalClassificationItemIntervalLoggingConversationalClassification(
    @SerialName(value = "ClassConvOneOnOne") val classConvOneOnOne: Int,
    @SerialName(value = "ClassConvSmallGroup") val classConvSmallGroup: Int,
    @SerialName(value = "ClassConvLargeGroup") val classConvLargeGroup: Int,
    @SerialName(value = "ClassConvNoise") val classConvNoise: Int,
    @SerialName(value = "ClassNoise") val classNoise: Int,
    @SerialName(value = "ClassMusic") val classMusic: Int,
    @SerialName(value = "ClassQuiet") val classQuiet: Int,
    @SerialName(value = "ClassAutoStereoZoom") val classAutoStereoZoom: Int,
    @SerialName(value = "BackgroundMusic") val backgroundMusic: Int,
    @SerialName(value = "MixedClass") val mixedClass: Int,
)
