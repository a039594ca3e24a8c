/*
 * Builds a BluetoothLogger for one device id, with its other dependencies injected.
 */
package com.galvemex.mobilecore.bluetooth

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface BluetoothLoggerFactory {
    fun create(deviceId: String): BluetoothLogger
}
