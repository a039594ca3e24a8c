/*
 * Models a record whose schema tag is fixed to version 0.4.1 of one fitting-log path, with
 * optional dispatcher data.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSession041(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * A record tagged 0.4.0 does not match this constant and fails to decode.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSession/0.4.1") FswSlashFittingLogSlashFittingSessionSlash0Period4Period1("Fsw/FittingLog/FittingSession/0.4.1"),
    }
}
