package com.galvemex.mobilecore.device.connection

/**
 * Connection on Connectivity Level.
 */
public data class ConnectivityLevelOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,

    /**
     * exclusive connection.
     */
    val exclusiveConnection: Boolean = false,
) : ConnectionOptions()
