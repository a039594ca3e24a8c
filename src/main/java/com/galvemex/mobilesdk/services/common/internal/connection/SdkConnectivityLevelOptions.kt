/*
 * Carries one kind of SdkConnectionOptions: a connection mode and an exclusive-connection flag.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionMode

/**
 * Defaults to STANDARD mode with a non-exclusive connection.
 */
internal data class SdkConnectivityLevelOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val exclusiveConnection: Boolean = false
) : SdkConnectionOptions()
