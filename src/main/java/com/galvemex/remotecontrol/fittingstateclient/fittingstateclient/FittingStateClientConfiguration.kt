package com.galvemex.remotecontrol.fittingstateclient.fittingstateclient

import com.galvemex.remotecontrol.fittingstateclient.clientlibrary.OAuth2ClientCredentialsTokenConfiguration

/**
 * The configuration for the ``FittingStateClient``.
 *
 * - Parameters:
 *   - tokenConfiguration: The token configuration.
 *   - totalTimeout: The total timeout.
 *   - singleTimeout: The single request timeout.
 *   - pollingInterval: The polling interval.
 *   - fittingStateUrl: The fitting-state URL.
 *   - remoteControlEventUrl: The remote-control event URL.
 *   - clientLibVersion: The version of the client library.
 *   - clientRequestId: The request id of the client.
 */
data class FittingStateClientConfiguration(
    val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    val totalTimeout: Double,
    val singleTimeout: Double,
    val pollingInterval: Double,
    val fittingStateUrl: String,
    val remoteControlEventUrl: String,
    val clientLibVersion: String,
    val clientRequestId: String
)
