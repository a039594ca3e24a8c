/*
 * Models a schema-tagged record fixed to version 0.2.0, with an optional "Dispatcher" that
 * defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasFswFittingLogFittingSideConfigurationOvertuning020(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * Input tagged 0.1.0 does not decode to this constant and is rejected.
         */
        @SerialName(value = "Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0") FswSlashFittingLogSlashFittingSideConfigurationSlashOvertuningSlash0Period2Period0("Fsw/FittingLog/FittingSideConfiguration/Overtuning/0.2.0"),
    }
}
