/*
 * Declares an exception log record with only a fixed schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Only the 0.1.1 ExceptionLog id decodes. Extra keys fail under default Json settings.
 */
@Serializable
data class SchemasPegasiExceptionLog011(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Pegasi/ExceptionLog/0.1.1") PegasiSlashExceptionLogSlash0Period1Period1("Pegasi/ExceptionLog/0.1.1"),
    }
}
