/*
 * Collects incoming fragments from a device's fragmentation transceiver and hands each one to
 * every connection listener still held in connectionListenersRefs. Start, each fragment and
 * upstream errors are logged with the device serial as tag. The call suspends until the receiver
 * flow completes or fails.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilesdk.common.internal.logging.LogExtensions
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onStart

@OptIn(ExperimentalUnsignedTypes::class)
internal suspend fun RemoteSupportDeviceManager.listenForRxFragments(holder: DeviceHolder) {
    // catch handles only upstream failures and then ends the flow, so listening stops after any
    // error; cancellation is not logged.
    holder.fragmentationTransceiver.receiver
        .catch { if (it !is CancellationException) PrivacyLoggerImpl.error(logTag, *with(LogExtensions) { SerialNumber(holder.nativeDevice.serial).toTagLog() }, Public("Error received listening to Fragments: ${it.stackTraceToString()}")) }
        .onStart { PrivacyLoggerImpl.verbose(logTag, *with(LogExtensions) { SerialNumber(holder.nativeDevice.serial).toTagLog() }, Public("Starting to listen for Fragments")) }
        .collect {
            // asByteArray views the same storage, hence the per-listener copy below.
            val fragment = it.asByteArray()
            PrivacyLoggerImpl.debug(logTag, *with(LogExtensions) { SerialNumber(holder.nativeDevice.serial).toTagLog() }, Public("Fragment received"))
            // References whose get() returns null are skipped; each remaining listener gets its
            // own copy, so one listener changing its array cannot affect another.
            connectionListenersRefs
                .mapNotNull { it.get() as ConnectionManagerListener? }
                .forEach { it.didReceiveConnectionData(holder.deviceHandle, fragment.copyOf()) }
        }
}
