/*
 * Carries records under UsagePeriods that each link a boot cycle id to a Unix time value, with the
 * shared envelope and the 1.1.0 tag. Nothing enforces one item per boot cycle, so duplicates
 * decode as separate elements of the list.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "UsagePeriods") val usagePeriods: List<SchemasMobileSdkHealthUsagePeriodUnixTimeOfBootTable110UsagePeriodUnixTimeOfBootItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0") MobileSdkSlashHealthSlashUsagePeriodUnixTimeOfBootTableSlash1Period1Period0("MobileSdk/Health/UsagePeriodUnixTimeOfBootTable/1.1.0"),
    }
}
