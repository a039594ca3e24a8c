package com.galvemex.mobilesdk.services.common.internal.connection

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice

/**
 * A simple connection service that manages the connection between the host and the device.
 */
internal interface InternalConnectionService {

    /**
     * The connection state.
     */
    val state: Observable<ServiceConnectionState>

    /**
     * Start this connection service.
     * @param resultCallback Called when the start process is finished and provides the result of the start process.
     * @param errorCallback Called when an error occurred that is not related to the start process.
     */
    fun start(
        resultCallback: (AsyncResult<Unit, SMError>) -> Unit,
        errorCallback: (SMError) -> Unit,
    )

    /**
     * Stop this connection service.
     */
    fun stop()

    /**
     * The connection state of each paired device in the public [DeviceConnectionState] format.
     */
    val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>

    /**
     * Dispose this connection service. De-allocate all resources allocated by this connection service.
     */
    fun dispose()
}
