/*
 * Serializable data-lake payload model whose schema id can only be the single enum value below;
 * the dispatcher component may be absent and defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasPegasiTestResults010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        /**
         * The SerialName and the value string are the same text, so the serialized form matches
         * what the value property returns.
         */
        @SerialName(value = "Pegasi/TestResults/0.1.0") PegasiSlashTestResultsSlash0Period1Period0("Pegasi/TestResults/0.1.0"),
    }
}
