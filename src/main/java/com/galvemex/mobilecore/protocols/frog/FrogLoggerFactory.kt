/*
 * Dagger assisted factory building a FrogLogger for a device id.
 */
package com.galvemex.mobilecore.protocols.frog

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface FrogLoggerFactory {
    fun create(deviceId: String): FrogLogger
}
