/*
 * Top-level holder that maps the JSON "Clients" keys to ClientUseCases. An absent field decodes as
 * null.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ClientLibraryUseCases(
    @SerialName(value = "Clients") val clients: Map<String, ClientUseCases>? = null,
)
