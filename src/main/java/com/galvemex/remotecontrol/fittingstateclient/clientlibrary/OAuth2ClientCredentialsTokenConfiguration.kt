package com.galvemex.remotecontrol.fittingstateclient.clientlibrary

/**
 * The configuration of the OAuth 2 client-credentials token the ``FittingStateClient`` uses.
 */
data class OAuth2ClientCredentialsTokenConfiguration(
    val timeout: Double,
    val tokenServerUrl: String,
    val clientID: String,
    val clientSecret: String,
    val scopes: String,
)
