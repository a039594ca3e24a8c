/*
 * Lists a client's scenarios under "Scenarios"; the field is null when the key is absent.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientUseCases(
    @SerialName(value = "Scenarios") val scenarios: List<ClientScenario>? = null,
)
