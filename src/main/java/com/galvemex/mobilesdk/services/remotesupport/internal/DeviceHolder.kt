/*
 * Groups the resources held for one connected device and tears them down together in dispose.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.job

internal data class DeviceHolder(
    val deviceHandle: Int,
    val nativeDevice: Device,
    private val childScope: CoroutineScope,
    val connectionInterest: ConnectionInterest,
    val fragmentationTransceiver: FragmentationTransceiver,
    val sendChannel: Channel<ByteArray>,
    val connectionListenerJob: Job
) {
    suspend fun dispose() {
        // Cancels the child scope's job and suspends until its coroutines finish, so the interest
        // and transceiver are released only after they stop.
        childScope.coroutineContext.job.cancelAndJoin()
        // The listener job is only cancelled, not joined.
        connectionListenerJob.cancel()
        connectionInterest.release()
        fragmentationTransceiver.release()
    }
}
