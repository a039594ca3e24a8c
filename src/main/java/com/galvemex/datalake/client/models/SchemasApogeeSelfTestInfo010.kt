/*
 * Tags a self-test info record. Its SchemaId must be "Apogee/SelfTestInfo/0.1.0", the only
 * constant in the enum, and Dispatcher may be left out.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeSelfTestInfo010(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/SelfTestInfo/0.1.0") ApogeeSlashSelfTestInfoSlash0Period1Period0("Apogee/SelfTestInfo/0.1.0"),
    }
}
