/*
 * Builds a ProtocolRouterLogger for the device id string that the caller gives.
 */
package com.galvemex.mobilecore.protocols

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface ProtocolRouterLoggerFactory {
    fun create(deviceId: String): ProtocolRouterLogger
}
