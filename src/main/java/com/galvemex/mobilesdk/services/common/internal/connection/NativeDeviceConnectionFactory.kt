/*
 * Wraps construction of NativeDeviceConnection so each call yields a new connection bound to the
 * given device, connection options and coroutine scope.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilecore.device.connection.ConnectionOptions
import kotlinx.coroutines.CoroutineScope

internal class NativeDeviceConnectionFactory {
    fun create(pairedDevice: PairedDevice, options: ConnectionOptions, scope: CoroutineScope): NativeDeviceConnection {
        return NativeDeviceConnection(
            pairedDevice = pairedDevice,
            openOptions = options,
            scope = scope
        )
    }
}
