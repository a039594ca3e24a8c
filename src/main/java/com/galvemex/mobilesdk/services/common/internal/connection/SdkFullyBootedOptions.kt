/*
 * Carries one kind of SdkConnectionOptions that, besides mode and exclusivity, also holds
 * connection parameters.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.connection.ConnectionMode

/**
 * Parameters have no default, so every caller must supply them.
 */
internal data class SdkFullyBootedOptions(
    val connectionMode: ConnectionMode = ConnectionMode.STANDARD,
    val connectionParameters: SdkConnectionParameters,
    val exclusiveConnection: Boolean = false
) : SdkConnectionOptions()
