package com.galvemex.mobilesdk.requiredinterface

import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult

/**
 * The backend settings of the SDK: base URL, API key, user agent and the access-token source.
 */
interface NetworkConfig {
    val apiBaseUrl: String

    val apiKey: String

    val userAgent: UserAgent

    val authToken: AuthToken
}

/** Gives access tokens for the SDK's backend calls. */
interface AuthToken {
    fun getAccessToken(result: (AsyncResult<AccessToken, SMError>) -> Unit)
}

/** A bearer access token. */
data class AccessToken(val value: String)

/** The settings of an OAuth2 client-credentials token request. */
interface OAuth2ClientCredentialsTokenConfiguration {
    val timeout: Double
    val tokenServerUrl: String
    val clientID: String
    val clientSecret: String
    val scopes: String
    val grantType: String
}

/** The settings of the fitting-state client of the remote control. */
interface FittingStateClientConfiguration {
    val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration
    val totalTimeout: Double
    val singleTimeout: Double
    var pollingInterval: Double
    val fittingStateUrl: String
    val fittingStateClientConfigurationEventUrl: String get() = ""
}
