/*
 * Marks a battery state-of-charge record. SchemaId must be exactly
 * "Apogee/BatteryStateOfCharge/0.1.0" because its enum has one constant. Dispatcher is optional
 * and defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeBatteryStateOfCharge010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/BatteryStateOfCharge/0.1.0") ApogeeSlashBatteryStateOfChargeSlash0Period1Period0("Apogee/BatteryStateOfCharge/0.1.0"),
    }
}
