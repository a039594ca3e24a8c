/*
 * Relays connection events from the core connection manager to the monitoring code. Every callback
 * posts its work to the given handler, so the logging, the shared serial-to-handle map and the two
 * supplied callbacks are all handled on that handler's thread. A failed connection, or a
 * disconnect that was not ended locally, releases the handle stored for that serial number,
 * removes it from the map and then reports a disconnect. Only onConnected reports a connection;
 * the other callbacks just log.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import android.os.Handler
import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber

internal class ConnectionObserverImpl(
    private val handler: Handler,
    private val connectionClientHandle: MutableMap<String, Int>,
    val onDeviceConnected: (serialNumber: String) -> Unit,
    val onDeviceDisconnected: (serialNumber: String, reason: String?) -> Unit) :
    ConnectionManager.ConnectionObserver {

    companion object {
        /**
         * Zero means the release is requested with no delay.
         */
        private const val RELEASE_CONNECTION_DELAY_MS: Long = 0
    }

    override fun onConnected(device: Device, clientHandle: Int) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG, Public("onConnected() "), SerialNumber(serialNumber))
            onDeviceConnected(serialNumber)
        }
    }

    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG, Public("onDisconnected() "), SerialNumber(serialNumber))
            // A locally terminated disconnect keeps its map entry and releases nothing here.
            if (reason != DisconnectReason.LocalTerminated) {
                connectionClientHandle[serialNumber]?.let {
                    // Releases using the handle stored for the serial number, not the clientHandle
                    // argument of the callback.
                    device.releaseConnection(clientHandle = it, releaseAfterMilliseconds = RELEASE_CONNECTION_DELAY_MS)
                    connectionClientHandle.remove(serialNumber)
                }
            }
            // A disconnect always reports a null reason, whereas onConnectionFailed passes the
            // failure reason as text.
            onDeviceDisconnected(serialNumber, null)
        }
    }

    override fun onConnecting(device: Device, clientHandle: Int) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Public("onConnecting() "), SerialNumber(device.serialNumber()))
        }
    }

    override fun onDisconnecting(device: Device, clientHandle: Int) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG, Private("onDisconnecting() "), SerialNumber(device.serialNumber()))
        }
    }

    override fun onConnectionFailed(device: Device, clientHandle: Int, reason: ConnectionFailureReason) {
        handler.post {
            val serialNumber = device.serialNumber()
            PrivacyLoggerImpl.verbose(TAG,
                    Public("onConnectionFailed()"),
                    SerialNumber(serialNumber),
                    Public(reason.toString()))
            // Unlike onDisconnected, the release happens for every failure reason, provided a
            // handle is stored.
            connectionClientHandle[serialNumber]?.let {
                device.releaseConnection(clientHandle = it, releaseAfterMilliseconds = RELEASE_CONNECTION_DELAY_MS)
                connectionClientHandle.remove(serialNumber)
            }
            onDeviceDisconnected(serialNumber, reason.toString())
        }
    }

    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {
        handler.post {
            PrivacyLoggerImpl.verbose(TAG,
                    Public("onOpenOptionsChanged() "),
                    SerialNumber(device.serialNumber()),
                    Public(",options: $openOptions"))
        }
    }
}
