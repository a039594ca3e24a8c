/*
 * Wraps construction of NativeDeviceConnection so each call yields a new connection bound to the
 * given device, connection options and coroutine scope.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.connection.ConnectionOptions
import kotlinx.coroutines.CoroutineScope

internal class NativeDeviceConnectionFactory {
    fun create(nativeDevice: Device, options: ConnectionOptions, scope: CoroutineScope): NativeDeviceConnection {
        return NativeDeviceConnection(
            nativeDevice = nativeDevice,
            options = options,
            scope = scope
        )
    }
}
