/*
 * Holds one heart-rate reading: boot cycle id as Long, start time, rate and quality factor as Int,
 * and one of four measurement modes. A number beyond Int range, such as 3000000000 for StartTime,
 * fails to decode.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthHeartRateMeasurementsTable100HeartRateMeasurementsItemHeartRateMeasurements(
    @SerialName(value = "BootCycleId") val bootCycleId: Long,
    @SerialName(value = "StartTime") val startTime: Int,
    @SerialName(value = "HeartRate") val heartRate: Int,
    @SerialName(value = "QualityFactor") val qualityFactor: Int,
    @SerialName(value = "MeasurementMode") val measurementMode: MeasurementMode,
) {
    @Serializable
    enum class MeasurementMode(val value: kotlin.String) {
        @SerialName(value = "ExerciseMinutesAutomatic") ExerciseMinutesAutomatic("ExerciseMinutesAutomatic"),
        @SerialName(value = "ExerciseMinutesManual") ExerciseMinutesManual("ExerciseMinutesManual"),
        @SerialName(value = "PeriodicNormal") PeriodicNormal("PeriodicNormal"),
        @SerialName(value = "PeriodicResting") PeriodicResting("PeriodicResting");
    }
}
