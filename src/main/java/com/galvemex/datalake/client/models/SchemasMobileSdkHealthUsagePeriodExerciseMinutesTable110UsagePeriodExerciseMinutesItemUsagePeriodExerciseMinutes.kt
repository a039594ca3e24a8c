/*
 * Four required Int totals split into moderate and vigorous, each automatic or manual; the class
 * keeps them separate and computes no combined figure.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItemUsagePeriodExerciseMinutes(
    @SerialName(value = "ModerateAutomatic") val moderateAutomatic: Int,
    @SerialName(value = "ModerateManual") val moderateManual: Int,
    @SerialName(value = "VigorousAutomatic") val vigorousAutomatic: Int,
    @SerialName(value = "VigorousManual") val vigorousManual: Int,
)
