/*
 * Token endpoint response decoded with kotlinx.serialization; snake_case JSON keys map to
 * camelCase properties.
 */
package com.galvemex.mobilesdk.common.internal.network.accesstoken

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
internal data class AccessTokenResponse(
    @SerialName("access_token") val accessToken: String,
    @SerialName("expires_in") val expiresIn: Int
)
