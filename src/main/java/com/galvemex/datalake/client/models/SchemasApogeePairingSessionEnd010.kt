/*
 * Tags the end of a pairing session. SchemaId decodes only from "Apogee/PairingSessionEnd/0.1.0",
 * so the id of a start record cannot be read into this type.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeePairingSessionEnd010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/PairingSessionEnd/0.1.0") ApogeeSlashPairingSessionEndSlash0Period1Period0("Apogee/PairingSessionEnd/0.1.0"),
    }
}
