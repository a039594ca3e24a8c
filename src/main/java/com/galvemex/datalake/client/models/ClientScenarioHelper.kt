/*
 * Holds two string lists, "AllSchemas" and "Consents", each null rather than empty when absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientScenarioHelper(
    @SerialName(value = "AllSchemas") val allSchemas: List<String>? = null,
    @SerialName(value = "Consents") val consents: List<String>? = null,
)
