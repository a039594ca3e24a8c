/*
 * Marks a battery state-of-health record. Its one-constant SchemaId enum makes any string other
 * than "Apogee/BatteryStateOfHealth/0.1.0" fail decoding, and Dispatcher defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeBatteryStateOfHealth010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/BatteryStateOfHealth/0.1.0") ApogeeSlashBatteryStateOfHealthSlash0Period1Period0("Apogee/BatteryStateOfHealth/0.1.0"),
    }
}
