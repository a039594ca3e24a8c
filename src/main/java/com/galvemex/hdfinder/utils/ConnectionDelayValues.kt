/*
 * Bundles three connection-state transition delays, one for each named state change.
 */
package com.galvemex.hdfinder.utils

data class ConnectionDelayValues(
    val disconnectedToConnectingDelay: Long,
    val connectingToDisconnectedDelay: Long,
    val connectedToNormalDelay: Long
)
