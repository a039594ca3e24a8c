/*
 * Tags a receiver active vent record. The required SchemaId has the one constant
 * "Apogee/ReceiverActiveVent/0.1.0", and the optional Dispatcher is null when its key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeReceiverActiveVent010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/ReceiverActiveVent/0.1.0") ApogeeSlashReceiverActiveVentSlash0Period1Period0("Apogee/ReceiverActiveVent/0.1.0"),
    }
}
