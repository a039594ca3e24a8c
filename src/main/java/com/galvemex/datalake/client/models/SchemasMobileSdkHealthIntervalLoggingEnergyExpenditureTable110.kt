/*
 * Bundles interval energy-expenditure records for one device instance and capture time under
 * EnergyExpenditures. The schema tag enum accepts only its 1.1.0 string, so a sender must match
 * that version exactly; dispatcher may be omitted and then decodes as null, while every other key
 * is required.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110(
    @SerialName(value = "InstanceId") @Contextual val instanceId: UUID,
    @SerialName(value = "CaptureDate") @Contextual val captureDate: OffsetDateTime,
    @SerialName(value = "EnergyExpenditures") val energyExpenditures: List<SchemasMobileSdkHealthIntervalLoggingEnergyExpenditureTable110IntervalLoggingEnergyExpenditureItem>,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0") MobileSdkSlashHealthSlashIntervalLoggingEnergyExpenditureTableSlash1Period1Period0("MobileSdk/Health/IntervalLoggingEnergyExpenditureTable/1.1.0"),
    }
}
