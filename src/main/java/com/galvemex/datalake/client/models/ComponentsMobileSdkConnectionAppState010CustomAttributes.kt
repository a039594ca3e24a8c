/*
 * Holds optional custom attributes. KeepConnectionForInactiveApp defaults to null when the JSON
 * omits it.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkConnectionAppState010CustomAttributes(
    @SerialName(value = "KeepConnectionForInactiveApp") val keepConnectionForInactiveApp: Boolean? = null,
)
