/*
 * Supplies fixed connection delay values. Each call builds a new ConnectionDelayValues holding the
 * same three numbers.
 */
package com.galvemex.hdfinder.utils

object DeviceStateConstants {

    fun getConnectionDelayValues(): ConnectionDelayValues = ConnectionDelayValues(
        disconnectedToConnectingDelay = 3000,
        connectingToDisconnectedDelay = 60000,
        connectedToNormalDelay = 2000
    )
}
