/*
 * Tags a user info record at schema version 0.2.0. SchemaId accepts only "Apogee/UserInfo/0.2.0",
 * and Dispatcher defaults to null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasApogeeUserInfo020(
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "Apogee/UserInfo/0.2.0") ApogeeSlashUserInfoSlash0Period2Period0("Apogee/UserInfo/0.2.0"),
    }
}
