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
 *   - eventUrl: The event URL.
 *   - userAgent: The User-Agent description string.
 */
data class FittingStateClientConfiguration(
    val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration,
    val totalTimeout: Double,
    val singleTimeout: Double,
    val pollingInterval: Double,
    val fittingStateUrl: String,
    val eventUrl: String,
    val userAgent: String
)
