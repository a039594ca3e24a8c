/*
 * Declares the assisted factory that builds a ConnectionLogger for one device id.
 */
package com.galvemex.mobilecore.device.connection

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface ConnectionLoggerFactory {
    fun create(deviceId: String): ConnectionLogger
}
