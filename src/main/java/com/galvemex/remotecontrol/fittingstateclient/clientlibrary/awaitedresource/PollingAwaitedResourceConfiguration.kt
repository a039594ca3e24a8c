package com.galvemex.remotecontrol.fittingstateclient.clientlibrary.awaitedresource

/**
 * The configuration for the ``PollingAwaitedResource``.
 *
 * - Parameters:
 *   - totalTimeout: The total timeout.
 *   - singleTimeout: The single request timeout.
 *   - pollingInterval: The polling interval.
 *   - resourceContainerUrl: The resource container URL.
 *   - userAgent: The User-Agent description string.
 */
data class PollingAwaitedResourceConfiguration(
    val totalTimeout: Double,
    val singleTimeout: Double,
    val pollingInterval: Double,
    val resourceContainerUrl: String,
    val userAgent: String
)
