/*
 * Connects a remote-support session to devices taken from a fixed set of paired devices. It
 * forwards connect, disconnect, reboot and send requests to each device's mcDevice, and passes
 * that device's connection events and received packets on to registered connection listeners. The
 * caller chooses an integer device handle in connect, and connect stores that handle against both
 * the paired device and its serial number. Device callbacks later recover the handle from the
 * serial number, so connect must run for a device before its events, sends, reboots or disconnects
 * can find it. Every read or write of the maps and the listener list happens inside the handler's
 * syncCond or asyncCond blocks, and the pairing, scanning and monitoring entry points do nothing.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import android.os.Handler

import com.galvemex.mobilecore.ConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.FittingChannel
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.toDevicePrivateLabel
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.monitoring.internal.serialNumber
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.PairedDevice as RemoteSupportPairedDevice
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import com.galvemex.remotesupport.manager.monitoring.MonitoringListener
import com.galvemex.remotesupport.manager.pairing.PairingManagerListener
import com.galvemex.remotesupport.manager.scan.ScanManagerListener
import com.galvemex.remotesupport.model.factory.Factory

/**
 * Acts as the remote-support device manager and also, through requestConnection and
 * registerObserver, as the observer of connection state and incoming packets for the devices it
 * opens.
 */
internal class LegacyRemoteSupportDeviceManager(
    val handler: Handler,
    val pairedDevicesSet: Set<PairedDevice>
) : RemoteSupportDeviceManager, ConnectionManager.ConnectionObserver, FittingChannel.PacketReceivedObserver {

    /**
     * Listeners are kept in registration order, and addListener skips duplicates. No code here
     * removes a listener.
     */
    val connectionManagerListeners = mutableListOf<ConnectionManagerListener>()
    /**
     * Maps a serial number to the caller's device handle and is filled by connect. Only
     * onConnectionFailed removes entries, so the handle survives a normal disconnect and a later
     * reconnect of the same serial number resolves to it again.
     */
    val deviceHandleBySerialNumber = mutableMapOf<String, Int>()
    /**
     * Maps a serial number to the client handle returned by requestConnection. releaseConnection
     * needs this handle, and the entry is removed each time it is released, so a second release
     * attempt finds nothing and does nothing.
     */
    val deviceClientHandle = mutableMapOf<String, Int>()
    /**
     * Maps the caller's device handle to the paired device that connect matched for it.
     */
    val devicesByHandle = mutableMapOf<Int, PairedDevice>()

    /**
     * Builds one DTO per entry in pairedDevicesSet, and the result is returned through syncCond. A
     * missing binaural group id becomes 0, and any side other than LEFT is reported as RIGHT.
     */
    override fun getPairedDevices(): List<RemoteSupportPairedDevice> = handler.syncCond {
        pairedDevicesSet.map {
            RemoteSupportPairedDevice(
                it.serialNumber,
                it.binauralGroupId?.toLong() ?: 0L,
                it.bluetoothName,
                it.productId.toString(),
                it.mcDevice?.pairedDeviceHandle ?: "",
                if (it.side == Side.LEFT) DeviceFittingSide.LEFT
                else DeviceFittingSide.RIGHT,
                it.privateLabel.toDevicePrivateLabel().value
            )
        }.toMutableList()
    }

    override fun pair(serialNumber: String?) {
    }

    override fun readRendezvousId() {
        // Deactivated
    }

    override fun remove(serialNumber: String?) {
        // Deactivated
    }

    override fun removeAllPairedDevices() {
        // Deactivated
    }

    /**
     * Reboots the device, then releases its client connection with 2000 as the second argument and
     * forgets the client handle. Both handle mappings stay, and a handle that connect never
     * registered is ignored.
     */
    override fun rebootHd(deviceHandle: Int) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Reboot HI with deviceHandle:"), Private(deviceHandle.toString())
            )
            devicesByHandle[deviceHandle]?.let { device ->
                device.mcDevice?.reboot()
                deviceClientHandle[device.serialNumber]?.let {
                    device.mcDevice?.releaseConnection(it, 2000)
                    deviceClientHandle.remove(device.serialNumber)
                }
            }
        }
    }

    override fun setPairingListener(listener: PairingManagerListener?) {
        // Deactivated
    }

    override fun setScanListener(listener: ScanManagerListener?) {
        // Deactivated
    }

    override fun addListener(listener: MonitoringListener?) {
        // Deactivated
    }

    /**
     * The contains check means adding the same listener twice still delivers each event to it only
     * once.
     */
    override fun addListener(listener: ConnectionManagerListener) {
        handler.asyncCond {
            PrivacyLoggerImpl.verbose(getTAG(), Public("Add connection manager listener. $listener"))
            if (!connectionManagerListeners.contains(listener))
                connectionManagerListeners.add(listener)
        }
    }

    override fun stopPair() {
    }

    override fun startScan(scanOptions: MutableMap<String, Any>?) {
        // Deactivated
    }

    override fun stopScan() {
        // Deactivated
    }

    /**
     * Releases the client connection with 0 as the second argument and drops the client handle.
     * Unlike onConnectionFailed, it keeps the device in both handle maps.
     */
    override fun disconnect(deviceHandle: Int) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Disconnect device with deviceHandle:"), Private(deviceHandle.toString())
            )
            devicesByHandle[deviceHandle]?.let { device ->
                deviceClientHandle[device.serialNumber]?.let {
                    device.mcDevice?.releaseConnection(it, 0)
                    deviceClientHandle.remove(device.serialNumber)
                }
            }
        }
    }

    /**
     * Goes through every handle ever registered by connect, including devices already
     * disconnected, and asks Factory.connection to reboot each one. It then reports the reboot to
     * Factory.session by serial number.
     */
    override fun disconnectAllDevices() {
        handler.asyncCond {
            PrivacyLoggerImpl.info(getTAG(), Public("Disconnect all devices."))
            devicesByHandle.forEach {
                Factory.connection?.rebootHd(it.key)
                Factory.session?.didReboot(it.value.serialNumber)
            }
        }
    }

    /**
     * Finds the paired device whose mcDevice handle string equals serializedPairedDeviceHandle. If
     * nothing matches, including when the argument is null, nothing is recorded, no connection is
     * requested and listeners hear nothing.
     */
    override fun connect(deviceHandle: Int, serializedPairedDeviceHandle: String?) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Connect device with deviceHandle:"), Private(deviceHandle.toString())
            )

            val pairedDevice = pairedDevicesSet.firstOrNull {
                (it.mcDevice?.pairedDeviceHandle ?: "") == serializedPairedDeviceHandle
            }
            pairedDevice?.let {
                // Both mappings are stored before requestConnection, so that the callbacks it
                // triggers can resolve the serial number back to deviceHandle.
                devicesByHandle[deviceHandle] = pairedDevice
                deviceHandleBySerialNumber[pairedDevice.serialNumber] = deviceHandle
                val connectionMode = OpenOptions.ConnectionObject(
                    0,
                    10,
                    10,
                    OpenOptions.ConfidentialityLevel.HealthData,
                    OpenOptions.IntegrityLevel.PersistentDenialOfService
                )
                val openOptions = OpenOptions(OpenOptions.ConnectionMode.HighThroughput,
                    20,
                    11,
                    false,
                    connectionMode,
                    false,
                    true,
                    false)
                // Passing this manager as the observer routes the device's onConnecting,
                // onConnected, onDisconnected and related callbacks here. The returned client
                // handle is kept for a later release.
                deviceClientHandle[pairedDevice.serialNumber] =
                    pairedDevice.mcDevice?.requestConnection(openOptions, this@LegacyRemoteSupportDeviceManager)!!
            }
        }
    }

    /**
     * Writes the packet only to a device registered by connect. Data for an unknown handle is
     * dropped after the log line.
     */
    override fun send(deviceHandle: Int, data: ByteArray?) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
            getTAG(),
            Public("Send data to device with deviceHandle:"), Private(deviceHandle.toString())
            )
            devicesByHandle[deviceHandle]?.let { device ->
                device.mcDevice?.sendPacket(data!!)
            }
        }
    }

    /**
     * Delivers the status to every registered listener in registration order, inside its own
     * asyncCond block.
     */
    private fun notifyListeners(status: ConnectionStatus) {
        handler.asyncCond {
            connectionManagerListeners.forEach {
                it.didChangeConnectionStatus(status)
            }
        }
    }

    /**
     * The packet observer is registered only here, so onPacketReceived starts arriving once the
     * device reports connected.
     */
    override fun onConnected(device: Device, clientHandle: Int) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Device connected:"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                device.registerObserver(this@LegacyRemoteSupportDeviceManager)
                notifyListeners(
                    ConnectionStatus(
                        handle,
                        ConnectionStatus.State.CONNECTED,
                        null
                    )
                )
            }
        }
    }

    /**
     * Reports CONNECTING under the caller's handle. A device that connect never registered
     * produces only an error log.
     */
    override fun onConnecting(device: Device, clientHandle: Int) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Connecting device:"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                notifyListeners(
                    ConnectionStatus(
                        handle,
                        ConnectionStatus.State.CONNECTING,
                        null
                    )
                )
            }
        }
    }

    /**
     * Releases any client connection that is still held and reports DISCONNECTED. Only after that
     * does it drop both handle mappings, so the notification still carries the handle, while later
     * events for this serial number log an unknown device.
     */
    override fun onConnectionFailed(
        device: Device,
        clientHandle: Int,
        reason: ConnectionFailureReason
    ) {
        handler.asyncCond {
            PrivacyLoggerImpl.verbose(
                getTAG(),
                Public("Connection failed:"), Public("for device"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                device.descriptor.serialNumber.let { serialNumber ->
                    deviceClientHandle[serialNumber]?.let {
                        device.releaseConnection(it, 0)
                        deviceClientHandle.remove(serialNumber)
                    }
                    notifyListeners(
                        ConnectionStatus(
                            handle,
                            ConnectionStatus.State.DISCONNECTED,
                            null
                        )
                    )
                    devicesByHandle.remove(handle)
                    deviceHandleBySerialNumber.remove(serialNumber)
                }
            }
        }
    }

    /**
     * Releases the held client connection, reports DISCONNECTED and stops packet delivery by
     * unregistering the observer. The handle mappings stay in place for a later reconnect.
     */
    override fun onDisconnected(device: Device, clientHandle: Int, reason: DisconnectReason) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Device disconnected:"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                device.descriptor.serialNumber.let { serialNumber ->
                    deviceClientHandle[serialNumber]?.let {
                        device.releaseConnection(it, 0)
                        deviceClientHandle.remove(serialNumber)
                    }
                    notifyListeners(
                        ConnectionStatus(
                            handle,
                            ConnectionStatus.State.DISCONNECTED,
                            null
                        )
                    )
                    device.unregisterObserver(this@LegacyRemoteSupportDeviceManager)
                }
            }

        }
    }

    /**
     * Reports DISCONNECTING under the caller's handle, with no change to any map.
     */
    override fun onDisconnecting(device: Device, clientHandle: Int) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Disconnecting device:"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                notifyListeners(
                    ConnectionStatus(
                        handle,
                        ConnectionStatus.State.DISCONNECTING,
                        null
                    )
                )
            }
        }
    }

    override fun onOpenOptionsChanged(device: Device, clientHandle: Int, openOptions: OpenOptions) {
        // Deactivated
    }

    /**
     * Hands the raw bytes straight to each listener under the caller's handle, without going
     * through notifyListeners.
     */
    override fun onPacketReceived(device: Device, data: ByteArray) {
        handler.asyncCond {
            PrivacyLoggerImpl.info(
                getTAG(),
                Public("Packet received for device:"), Private(device.toString()),
                Public("with serialNumber"), SerialNumber(device.serialNumber())
            )
            device.getDeviceHandleOrLogError { handle ->
                connectionManagerListeners.forEach {
                    it.didReceiveConnectionData(handle, data)
                }
            }
        }
    }

    /**
     * Looks up the caller's handle by descriptor.serialNumber. For example, connect(5, …) for
     * serial "A" stores A→5, so a later callback for device A runs the block with 5. For a serial
     * number never registered, the block is skipped and only an error is logged.
     */
    private fun Device.getDeviceHandleOrLogError(onDeviceHandle: (Int) -> Unit) {
        val serialNumber = this.descriptor.serialNumber
        deviceHandleBySerialNumber[serialNumber]?.let { handle ->
            onDeviceHandle(handle)
        } ?: run {
            PrivacyLoggerImpl.error(
                this@LegacyRemoteSupportDeviceManager.getTAG(),
                Public("Unknown device with serialNumber"), SerialNumber(serialNumber)
            )
        }
    }
}
