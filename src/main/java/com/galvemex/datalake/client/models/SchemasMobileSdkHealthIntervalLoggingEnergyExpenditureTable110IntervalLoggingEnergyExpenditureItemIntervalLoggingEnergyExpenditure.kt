/*
 * Four required Int totals keyed Normal, ExerciseAutomatic, ExerciseManual and Bmr; they are
 * stored as given, with no sum or range check.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItemIntervalLoggingEnergyExpenditure(
    @SerialName(value = "Normal") val normal: Int,
    @SerialName(value = "ExerciseAutomatic") val exerciseAutomatic: Int,
    @SerialName(value = "ExerciseManual") val exerciseManual: Int,
    @SerialName(value = "Bmr") val bmr: Int,
)
