/*
 * Tags the start of a pairing session. SchemaId accepts only "Apogee/PairingSessionStart/0.1.0",
 * which keeps this type from decoding end records. Dispatcher defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeePairingSessionStart010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/PairingSessionStart/0.1.0") ApogeeSlashPairingSessionStartSlash0Period1Period0("Apogee/PairingSessionStart/0.1.0"),
    }
}
