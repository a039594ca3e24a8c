/*
 * Wraps one exercise-minutes record with its boot cycle id and sequence number, which together
 * place it within the parent's UsagePeriods list.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "SequenceNumber") val sequenceNumber: Int,
    @SerialName(value = "UsagePeriodExerciseMinutes") val usagePeriodExerciseMinutes: SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItemUsagePeriodExerciseMinutes,
)
