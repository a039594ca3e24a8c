/*
 * One scenario entry read from PascalCase JSON keys. Every field defaults to null, so each one may
 * be missing from the input.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientScenario(
    @SerialName(value = "Name") val name: String? = null,
    @SerialName(value = "ScenarioId") val scenarioId: String? = null,
    @SerialName(value = "Infos") val infos: ClientScenarioHelper? = null,
)
