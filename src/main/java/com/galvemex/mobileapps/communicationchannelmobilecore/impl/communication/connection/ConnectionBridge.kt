/*
 * Connects one Device to the bridge connection API by handing work to an OpenConnectionBridge that
 * is created on demand, and passes that bridge's state changes on to registered observers. This
 * class subscribes itself to the inner bridge only while it has at least one observer of its own.
 * When a state change reports OPEN, the device it delivers is cached, so the descriptor and the
 * paired handle reflect that device. When a change reports that the connection ended, the inner
 * bridge is dropped so the next open starts fresh. One ReentrantLock guards the observer list, the
 * inner bridge and the cached device.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.connection

import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogLevel
import com.galvemex.mobileapps.communicationchannelmobilecore.BridgeLogger
import com.galvemex.mobileapps.communicationchannelmobilecore.ConnectionDisconnectReasonBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.ConnectionObserverBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.ConnectionStateBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.ObjectRequest
import com.galvemex.mobileapps.communicationchannelmobilecore.OpenOptionsBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.OpenResultBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.PairedDeviceHandleBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery.DeviceDescriptorBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.impl.logging.Logger
import com.galvemex.mobilecore.ConnectionState
import com.galvemex.mobilecore.Device
import com.galvemex.mobilecore.MobileCoreController
import com.galvemex.mobilesdk.GalvemexMobile
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.removeMcDevice
import com.galvemex.mobilesdk.services.common.AsyncResult

import java.util.ArrayList
import java.util.concurrent.locks.ReentrantLock

import kotlin.concurrent.withLock

internal class ConnectionBridge(private val device: Device) :
    com.galvemex.mobileapps.communicationchannelmobilecore.ConnectionBridge(),
    OpenConnectionObserver {
    /**
     * Guards observers, openConnectionBridge and deviceWithDescriptor; observer callbacks run
     * outside it.
     */
    private val lock = ReentrantLock()
    private val observers = mutableListOf<ConnectionObserverBridge>()
    /**
     * Null until open is first called, and null again after a callback reports that the connection
     * ended.
     */
    private var openConnectionBridge: OpenConnectionBridge? = null
    /**
     * Set only when a state change reports OPEN; deviceDescriptor and pairedDeviceHandle prefer it
     * over the constructor device.
     */
    private var deviceWithDescriptor: Device? = null

    override val logger: BridgeLogger
        get() = Logger.connection.common

    override fun open(
        options: OpenOptionsBridge?,
        requests: ArrayList<ObjectRequest>?,
    ): OpenResultBridge {
        lock.withLock {
            if (openConnectionBridge == null) {
                openConnectionBridge = OpenConnectionBridge(device)
            }
            val bridge = openConnectionBridge
            // Observers registered before open could not be forwarded because no inner bridge
            // existed then, so the subscription happens here.
            if (bridge != null && observers.isNotEmpty()) {
                Logger.connection.log(BridgeLogLevel.DEBUG, "Observers exist, monitoring for changes")
                bridge.registerObserver(this)
            }

        }
        // The inner open call runs under the lock, so it is serialised with close and the state
        // reads on this instance.
        return lock.withLock { openConnectionBridge!!.open(options, requests) }
    }

    override val connectionState: ConnectionStateBridge
        get() {
            Logger.connection.log(BridgeLogLevel.DEBUG, "Connection state requested for ${Device(device)}")
            // Reports Disconnected when open was never called or the last connection has ended.
            var state: ConnectionStateBridge = ConnectionStateBridge(ConnectionState.Disconnected)
            lock.withLock {
                openConnectionBridge?.let {
                    state = it.getConnectionState()
                }
            }
            return state
        }

    override val deviceDescriptor: DeviceDescriptorBridge
        get() {
            Logger.connection.log(BridgeLogLevel.DEBUG, "Device descriptor requested for ${Device(device)}")
            lock.withLock {
                deviceWithDescriptor?.also {
                    Logger.connection.log(BridgeLogLevel.DEBUG, "Return complete descriptor for ${Device(device)}")
                    return DeviceDescriptorBridge(it)
                }

                Logger.connection.log(BridgeLogLevel.DEBUG, "Return partial descriptor for ${Device(device)}")
                return DeviceDescriptorBridge(device)
            }
        }

    override val pairedDeviceHandle: PairedDeviceHandleBridge?
        get() {
            Logger.connection.log(BridgeLogLevel.DEBUG, "Paired device handle requested for ${Device(device)}")
            val serializer = MobileCoreController.sharedInstance.deviceSerializer
            lock.withLock {
                // Example: before any OPEN callback this serialises the constructor device; after
                // one, it serialises the device that callback delivered.
                val handleDevice = deviceWithDescriptor ?: device
                return try {
                    PairedDeviceHandleBridge(serializer.serialize(handleDevice).data.toByteArray())
                } catch (e: Exception) {
                    Logger.connection.log(BridgeLogLevel.ERROR, "Serialized handle is invalid")
                    null
                }
            }
        }

    override val disconnectReason: ConnectionDisconnectReasonBridge
        get() {
            Logger.connection.log(BridgeLogLevel.DEBUG, "Disconnect reason called for ${Device(device)}")
            lock.withLock {
                openConnectionBridge?.let {
                    return it.getDisconnectReason()
                }
            }

            // Reached when no inner bridge exists, including after an ended connection has cleared
            // it.
            return ConnectionDisconnectReasonBridge.UNDEFINED
        }

    override fun startUnpairing() {
        Logger.connection.log(BridgeLogLevel.DEBUG, "StartUnpairing called  for ${Device(device)}")
        val service = GalvemexMobile.shared.pairingService
        // Runs asynchronously; the result is only logged, and the connection and observers are
        // left untouched.
        service.removeMcDevice(device, true) { result ->
            when (result) {
                is AsyncResult.Success -> Logger.connection.log(BridgeLogLevel.DEBUG, "Removed ${Device(device)} from SDK.")
                is AsyncResult.Failure -> {
                    Logger.connection.log(
                        BridgeLogLevel.DEBUG,
                        "Removing ${Device(device)} from SDK failed: ${(result.error as SMError).description}",
                    )
                }
            }
        }
    }

    override fun close() {
        Logger.connection.log(BridgeLogLevel.DEBUG, "Request to close the connection for ${Device(device)}")
        lock.withLock {
            // Does nothing without an inner bridge; the field is cleared later by
            // onConnectingStateChanged when the end is reported, not here.
            openConnectionBridge?.close()
        }
    }

    override fun registerObserver(observer: ConnectionObserverBridge?) {
        Logger.connection.log(BridgeLogLevel.DEBUG, "Request to add an observer for ${Device(device)}")
        observer ?: run {
            Logger.connection.log(BridgeLogLevel.ERROR, "No observer provided - ignoring!")
            return
        }
        lock.withLock {
            // Duplicates are ignored, so each observer receives a given state change once.
            if (observers.contains(observer)) {
                Logger.connection.log(BridgeLogLevel.DEBUG, "Observer is already registered")
                return
            }
            openConnectionBridge?.let {
                // Subscribes only on the change from empty to non-empty: adding A subscribes this
                // bridge, and adding B afterwards does not. Without an inner bridge nothing is
                // forwarded yet; open does it later.
                if (observers.isEmpty()) {
                    Logger.connection.log(BridgeLogLevel.DEBUG, "Observers now exist, monitoring for changes")
                    it.registerObserver(this)
                }
            }
            observers.add(observer)
        }
    }

    override fun unregisterObserver(observer: ConnectionObserverBridge?) {
        Logger.connection.log(BridgeLogLevel.DEBUG, "Request to remove an observer for ${Device(device)}")
        observer ?: run {
            Logger.connection.log(BridgeLogLevel.ERROR, "No observer provided - ignoring!")
            return
        }

        val wasRemoved = lock.withLock { observers.remove(observer) }
        if (!wasRemoved) {
            Logger.connection.log(BridgeLogLevel.DEBUG, "Observer is not registered")
            return
        }

        lock.withLock {
            openConnectionBridge?.let {
                // Unsubscribes only when the last observer leaves, mirroring the first-observer
                // rule in registerObserver.
                if (observers.isEmpty()) {
                    Logger.connection.log(BridgeLogLevel.DEBUG, "No observers left, not monitoring changes")
                    it.unregisterObserver(this)
                }
            }
        }
    }

    /**
     * The device parameter shadows the constructor field, so the logging and caching below use the
     * device that the inner bridge reported.
     */
    override fun onConnectingStateChanged(
        connectionState: ConnectionStateBridge,
        device: Device,
        connectionEnded: Boolean,
    ) {
        Logger.connection.log(
            BridgeLogLevel.DEBUG,
            "onConnectingStateChanged called for ${Device(device)}: ${connectionState.name}",
        )
        if (connectionState == ConnectionStateBridge.OPEN) {
            lock.withLock {
                deviceWithDescriptor = device
            }
        }
        // Iterates a snapshot taken under the lock, so observers may register or unregister from
        // inside the callback without disturbing the iteration, and the lock is not held while
        // they run.
        lock.withLock { observers.toList() }.forEach {
            it.onConnectionStateChanged(connectionState)
        }

        // Clearing happens after observers are notified; the observer list is kept, so the next
        // open creates a fresh inner bridge and subscribes to it again.
        if (connectionEnded) {
            lock.withLock {
                openConnectionBridge = null
            }
        }
    }
}
