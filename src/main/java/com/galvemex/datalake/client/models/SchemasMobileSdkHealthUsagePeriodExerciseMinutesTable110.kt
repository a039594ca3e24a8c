/*
 * Carries usage-period exercise-minute records for one instance and capture time, tagged 1.1.0.
 * Like every table shown, it is an immutable data class, so changing a field means building a new
 * value with copy, and equality compares the list element by element.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "UsagePeriods") val usagePeriods: List<SchemasMobileSdkHealthUsagePeriodExerciseMinutesTable110UsagePeriodExerciseMinutesItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0") MobileSdkSlashHealthSlashUsagePeriodExerciseMinutesTableSlash1Period1Period0("MobileSdk/Health/UsagePeriodExerciseMinutesTable/1.1.0"),
    }
}
