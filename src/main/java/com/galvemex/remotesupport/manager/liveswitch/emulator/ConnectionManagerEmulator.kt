/*
 * Emulates a device connection by answering each request with scripted status callbacks posted to
 * the main-looper handler shared through DeviceEmulator, so every callback runs on the main thread
 * in posting order. No real transport is involved, and sent data is simply handed back as received
 * data. Only one listener is held, and each callback reads it when it runs, so a listener set or
 * cleared before a delayed callback fires decides who receives it.
 */
package com.galvemex.remotesupport.manager.liveswitch.emulator

import android.os.Handler
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.logging.Manager
import com.galvemex.remotesupport.common.utils.toPublic
import com.galvemex.remotesupport.manager.connection.ConnectionManager
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener

class ConnectionManagerEmulator : ConnectionManager {
    companion object {
        private val TAG = "ConnectionManagerEmulator"
    }

    /**
     * A later addListener call replaces the current listener rather than adding to it, and passing
     * null silences all pending and future callbacks.
     */
    private var listener: ConnectionManagerListener? = null
    private val handler: Handler = DeviceEmulator.handler

    override fun addListener(listener: ConnectionManagerListener?) {
        this.listener = listener
    }

    override fun connect(deviceHandle: Int, serializedPairedDeviceHandle: String?) {
        Manager.Log.d(TAG, "connect() deviceHandle: $deviceHandle".toPublic())

        // Even the CONNECTING update is posted, so the caller always returns before it arrives;
        // CONNECTED is scheduled from inside this runnable, landing about 1000 ms after
        // CONNECTING.
        handler.post {
            Manager.Log.i(
                TAG,
                ("didChangeConnectionStatus() "
                        + "deviceHandle: $deviceHandle, "
                        + "state: CONNECTING").toPublic()
            )

            listener?.didChangeConnectionStatus(
                ConnectionStatus(
                    deviceHandle,
                    ConnectionStatus.State.CONNECTING,
                    null
                )
            )

            handler.postDelayed({
                Manager.Log.i(
                    TAG,
                    ("didChangeConnectionStatus() "
                            + "deviceHandle: $deviceHandle, "
                            + "state: CONNECTED").toPublic()
                )

                listener?.didChangeConnectionStatus(
                    ConnectionStatus(
                        deviceHandle,
                        ConnectionStatus.State.CONNECTED,
                        null
                    )
                )
            }, 1000L)
        }
    }

    override fun send(deviceHandle: Int, data: ByteArray?) {
        // The !! makes a null payload throw here, on the caller's thread, before anything is
        // posted.
        Manager.Log.d(TAG, "send() deviceHandle: $deviceHandle, size: ${data!!.count()}".toPublic())

        handler.post {
            Manager.Log.i(
                TAG,
                "didReceiveConnectionData() deviceHandle: $deviceHandle, size: ${data.count()}".toPublic()
            )

            // The same array reference that was sent is delivered back, so the emulated device
            // echoes exactly what the caller passed.
            listener?.didReceiveConnectionData(deviceHandle, data)
        }
    }

    override fun rebootHd(deviceHandle: Int) {
        Manager.Log.i(TAG, "rebootHd() deviceHandle: $deviceHandle".toPublic())

        // A reboot skips DISCONNECTING and reports a single DISCONNECTED 2500 ms after the call.
        handler.postDelayed({
            Manager.Log.i(
                TAG,
                ("didChangeConnectionStatus() "
                        + "deviceHandle: $deviceHandle, "
                        + "state: DISCONNECTED").toPublic()
            )

            listener?.didChangeConnectionStatus(
                ConnectionStatus(
                    deviceHandle,
                    ConnectionStatus.State.DISCONNECTED,
                    null
                )
            )
        }, 2500L)
    }

    override fun disconnect(deviceHandle: Int) {
        // Both stages are delayed: DISCONNECTING after 1000 ms, then DISCONNECTED 1000 ms later,
        // about 2000 ms after the call. Nothing cancels updates still pending from an earlier
        // connect, so calling disconnect right after connect puts CONNECTED and DISCONNECTING both
        // near the 1000 ms mark.
        handler.postDelayed({
            listener?.didChangeConnectionStatus(
                ConnectionStatus(
                    deviceHandle,
                    ConnectionStatus.State.DISCONNECTING,
                    null
                )
            )

            handler.postDelayed({
                listener?.didChangeConnectionStatus(
                    ConnectionStatus(
                        deviceHandle,
                        ConnectionStatus.State.DISCONNECTED,
                        null
                    )
                )
            }, 1000L)
        }, 1000L)
    }
}
