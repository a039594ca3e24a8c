package com.galvemex.mobilecore.device.connection

/**
 * Connection on Fully Booted Level
 */
public data class FullyBootedOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,

    /**
     * The parameters used when establishing the connection
     */
    val connectionParameters: ConnectionParameters,

    /**
     * Exclusive connection.
     */
    val exclusiveConnection: Boolean = false,
) : ConnectionOptions()
