package com.galvemex.mobileapps.patientinsights.auth

import com.squareup.moshi.Json

/**
 * The token answer of the identity server (OAuth2 token endpoint). creationTimeSeconds is not sent
 * by the server: the app stamps the local fetch time on the copy it stores.
 */
data class AuthTokenData(
    @param:Json(name = "access_token") val accessToken: String,
    @param:Json(name = "token_type") val tokenType: String,
    @param:Json(name = "expires_in") val expiresInSeconds: Long,
    val creationTimeSeconds: Long = 0,
)
