/*
 * Bridges remote-support connection requests to the native connection layer, tracking each
 * connected device as a DeviceHolder keyed by an integer deviceHandle. connect looks up the paired
 * device by Bluetooth address, acquires fragmentation access and a connection interest, waits for
 * the link, then stores a holder with its own child scope and lazily started jobs. disconnect,
 * send and rebootHd resolve the holder through executeAction; internalDisconnect disposes it and
 * reports DISCONNECTED. Listeners are held weakly and notified under a mutex, while devicesStates
 * publishes a per-PairedDevice Connected/Disconnected map.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilecore.device.fragmentation.FragmentationTransceiver
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.childScope
import com.galvemex.mobilesdk.common.internal.logging.LogExtensions.toTagLog
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connection.ConnectionInterest
import com.galvemex.mobilesdk.services.common.internal.connection.DeviceConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectionOptions
import com.galvemex.mobilesdk.services.common.internal.connection.SdkConnectivityLevelOptions
import com.galvemex.remotesupport.common.dto.ConnectionStatus
import com.galvemex.remotesupport.common.dto.DeviceFittingSide
import com.galvemex.remotesupport.common.dto.PairedDevice as RemoteSupportPairedDevice
import com.galvemex.remotesupport.manager.connection.ConnectionManagerListener
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Connection manager used by remote support.
 * The device state is kept by deviceHandle;
 * device specific resources (eg connectionInterest, fragmentationTransceiver...)
 * are associated with this deviceHandle.
 */
internal class RemoteSupportDeviceManager(
    private val pairedDevices: Set<PairedDevice>,
    private val nativeConnectionManager: NativeConnectionManager,
    internal val scope: CoroutineScope,
) : NoOpManagerAdapter() {

    internal val logTag = TAG
    /**
     * Only read or written inside deviceHoldersByHandleMutex; at most one holder per handle, since
     * a new connect replaces and disposes the previous one.
     */
    private val deviceHoldersByHandle = mutableMapOf<Int, DeviceHolder>()
    private val deviceHoldersByHandleMutex = Mutex()
    /**
     * Weak references mean the manager never keeps a listener alive; entries whose referent was
     * collected are pruned during the next notification.
     */
    internal val connectionListenersRefs = mutableListOf<WeakReference<ConnectionManagerListener>>()
    private val connectionListenersRefsMutex = Mutex() // used to synch the iteration over the list

    /**
     * Starts with every paired device Disconnected; connect and internalDisconnect replace single
     * entries, so the key set stays the constructor's pairedDevices.
     */
    private val _devicesStates: MutableStateFlow<Map<PairedDevice, DeviceConnectionState>> =
        MutableStateFlow(pairedDevices.associateWith { DeviceConnectionState.Disconnected() })
    val devicesStates: StateFlow<Map<PairedDevice, DeviceConnectionState>> = _devicesStates

    /**
     * Devices without a mobileCoreDevice are skipped, so the list can be shorter than
     * pairedDevices; a missing binauralGroupId becomes 0L.
     */
    override fun getPairedDevices(): List<RemoteSupportPairedDevice> = pairedDevices.mapNotNull {
        it.mobileCoreDevice?.let { device ->
            RemoteSupportPairedDevice(
                serialNumber = it.serialNumber,
                binauralGroupId = it.binauralGroupId?.toLong() ?: 0L,
                marketName = it.bluetoothName,
                productId = it.productId.toString(),
                macAddress = device.bluetoothAddress,
                side = when (it.side) {
                    // Any side other than LEFT, including a null or unknown one, is reported as
                    // RIGHT.
                    Side.LEFT -> DeviceFittingSide.LEFT
                    else -> DeviceFittingSide.RIGHT
                },
                privateLabel =
                device.deviceDescriptor.value.privateLabel.value.toInt()
            )
        }

    }.toMutableList()

    override fun addListener(listener: ConnectionManagerListener) {
        // Registration is asynchronous: the listener is added only when this coroutine runs, not
        // by the time addListener returns.
        scope.launch {
            connectionListenersRefsMutex.withLock {
                // Compares by identity against live referents, so registering the same object
                // twice keeps one entry.
                if (connectionListenersRefs.firstOrNull { it.get() === listener } == null)
                    connectionListenersRefs.add(WeakReference(listener))
            }
        }
    }

    public override fun connect(deviceHandle: Int, bluetoothAddress: String) {
        scope.launch {
            PrivacyLoggerImpl.info(logTag, Public("Connect device with deviceHandle $deviceHandle"))
            // An unknown address yields no state change, only an error status sent as
            // DISCONNECTED.
            val pairedDevice = findByAddress(pairedDevices, bluetoothAddress) ?: run {
                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    "Cannot find pairedDevice with bluetoothAddress=$bluetoothAddress"
                )
                return@launch
            }


            deviceHoldersByHandleMutex.withLock {
                // Already-connected handles just get CONNECTED again and keep their existing
                // holder; nothing new is acquired. Returning from inside withLock still releases
                // the mutex.
                if (deviceHoldersByHandle[deviceHandle]?.connectionInterest?.connectionState?.value is Connection.ConnectionState.Connected) {
                    notifyConnectionStateChanged(
                        connectionListenersRefs,
                        deviceHandle,
                        ConnectionStatus.State.CONNECTED
                    )
                    return@launch
                }
            }
            notifyConnectionStateChanged(
                connectionListenersRefs,
                deviceHandle,
                ConnectionStatus.State.CONNECTING
            )
            // Non-null here because findByAddress only matches when
            // mobileCoreDevice?.bluetoothAddress equals the given address, which fails for a null
            // device.
            val nativeDevice = pairedDevice.mobileCoreDevice!!

            val fragmentationManager =
                nativeDevice.fragmentationAccess.acquire().getOrElse { error ->
                    notifyConnectionError(
                        connectionListenersRefs,
                        deviceHandle,
                        error.message ?: "Error acquiring FragmentationAccess"
                    )
                    // Nothing else has been acquired yet, so no cleanup is needed before
                    // returning.
                    return@launch
                }

            // default options with the second option switched on
            val connectionOptions: SdkConnectionOptions =
                SdkConnectivityLevelOptions().let { it.copy(it.component1(), true) }
            val connectionInterest =
                nativeConnectionManager.showInterestInConnection(
                    pairedDevice,
                    "RemoteSupport",
                    connectionOptions
                ).getOrElse { error ->
                    PrivacyLoggerImpl.error(
                        logTag,
                        *SerialNumber(pairedDevice.serialNumber).toTagLog(),
                        Public("Cannot open connection: ${error.stackTraceToString()}")
                    )
                    // Releases the fragmentation access taken just above, since no holder will own
                    // it on this path.
                    fragmentationManager.release()
                    notifyConnectionError(
                        connectionListenersRefs,
                        deviceHandle,
                        error.message ?: ""
                    )
                    return@launch
                }

            // On failure, resources are released in reverse order of acquisition before the error
            // is reported.
            connectionInterest.waitForConnectedOrFailure().onFailure { connectionError ->
                PrivacyLoggerImpl.error(logTag, Public("Connection failed: ${connectionError.message}"))
                connectionInterest.release()
                fragmentationManager.release()
                notifyConnectionError(
                    connectionListenersRefs,
                    deviceHandle,
                    connectionError.message ?: connectionError.stackTraceToString()
                )
                return@launch
            }


            PrivacyLoggerImpl.debug(
                logTag,
                *SerialNumber(pairedDevice.serialNumber).toTagLog(),
                Public("Device connected")
            )
            // Every job of this device runs in this child scope, so the holder can tear them down
            // together.
            val deviceHolderScope = scope.childScope()
            // UNLIMITED capacity means producers enqueueing outgoing fragments never suspend; the
            // tx job drains it.
            val txFragmentsChannel = Channel<ByteArray>(Channel.UNLIMITED)

            // Created lazily so collection cannot start before the holder is stored and the state
            // is published below.
            val listenForConnectionChangesJob = startListeningForConnectionChanges(
                deviceHolderScope,
                connectionInterest,
                deviceHandle
            )
            // disposes of the previous holder for this deviceHandle, if there was one
            deviceHoldersByHandleMutex.withLock {
                // put returns the holder previously stored under this handle; dispose runs on it
                // after the mutex is released.
                deviceHoldersByHandle.put(
                    deviceHandle,
                    DeviceHolder(
                        deviceHandle,
                        pairedDevice.mobileCoreDevice!!,
                        deviceHolderScope,
                        connectionInterest,
                        fragmentationManager,
                        txFragmentsChannel,
                        listenForConnectionChangesJob
                    )
                )
            }?.dispose()

            // Map plus pair replaces the existing entry for this device rather than adding a
            // duplicate key.
            _devicesStates.update {
                it + (pairedDevice to DeviceConnectionState.Connected)
            }

            listenForConnectionChangesJob.start()
            startListeningForTxFragments(
                deviceHolderScope,
                txFragmentsChannel,
                fragmentationManager
            )
        }
    }

    override fun disconnect(deviceHandle: Int) {
        // Unlike the other actions, this log line runs on the caller's thread before the coroutine
        // is launched.
        PrivacyLoggerImpl.debug(logTag, Public("Disconnect device with deviceHandle $deviceHandle"))
        scope.launch {
            executeAction(deviceHandle) {
                internalDisconnect(this)
            }
        }
    }

    override fun send(deviceHandle: Int, data: ByteArray) {
        // Blocks the calling thread until the holder lookup and its send action have completed,
        // unlike disconnect and rebootHd which return immediately.
        runBlocking {
            PrivacyLoggerImpl.debug(logTag, Public("Send data to device with deviceHandle $deviceHandle"))
            executeAction(deviceHandle) {
                sendToHolder(data)
            }
        }
    }

    override fun rebootHd(deviceHandle: Int) {
        scope.launch {
            PrivacyLoggerImpl.debug(logTag, Public("Reboot HI with deviceHandle $deviceHandle"))
            executeAction(deviceHandle) {
                rebootHolder(this)
            }
        }
    }

    /**
     * Closes all connection related resources for the device associated with deviceHandle
     */
    internal suspend fun internalDisconnect(deviceHolder: DeviceHolder) {
        // Disposes first, then unregisters, then tells listeners, then updates devicesStates.
        deviceHolder.dispose()
        deviceHoldersByHandleMutex.withLock {
            deviceHoldersByHandle.remove(deviceHolder.deviceHandle)
        }
        notifyConnectionStateChanged(
            connectionListenersRefs,
            deviceHolder.deviceHandle,
            ConnectionStatus.State.DISCONNECTED
        )
        _devicesStates.update {
            // The holder's nativeDevice came from a paired device found by this same address in
            // connect, so the lookup matches again.
            val pairedDevice = findByAddress(pairedDevices, deviceHolder.nativeDevice.bluetoothAddress)!!
            it + (pairedDevice to DeviceConnectionState.Disconnected())
        }
    }

    /**
     * Lazily started coroutine forwarding the connection state changes of [connectionInterest]
     * to the listeners; once connected the holder receives fragments, once the link drops it is
     * disconnected.
     */
    private fun startListeningForConnectionChanges(
        scope: CoroutineScope,
        connectionInterest: ConnectionInterest,
        deviceHandle: Int
    ) =
        scope.launch(start = CoroutineStart.LAZY) {
            // Receives the device's child scope so work it starts is tied to the holder's
            // lifetime.
            collectConnectionChanges(connectionInterest, deviceHandle, scope)
        }

    /**
     * Starts the background coroutine handling the incoming fragments of [deviceHolder].
     */
    internal fun startListeningForRxFragments(scope: CoroutineScope, deviceHolder: DeviceHolder) = scope.launch {
        listenForRxFragments(deviceHolder)
    }

    /**
     * Forwards the fragments queued in [channel] to [fragmentationTransceiver].
     */
    private fun startListeningForTxFragments(
        scope: CoroutineScope,
        channel: Channel<ByteArray>,
        fragmentationTransceiver: FragmentationTransceiver,
    ) = scope.launch {
        listenForTxFragments(channel, fragmentationTransceiver)
    }


    internal fun Connection.ConnectionState.toRemoteSupportConnectionState()
            : ConnectionStatus.State {
        // Exhaustive without else: Connected and Connecting are matched by type, Disconnected and
        // Disconnecting by equality as single objects.
        return when (this) {
            is Connection.ConnectionState.Connected -> ConnectionStatus.State.CONNECTED
            is Connection.ConnectionState.Connecting -> ConnectionStatus.State.CONNECTING
            Connection.ConnectionState.Disconnected -> ConnectionStatus.State.DISCONNECTED
            Connection.ConnectionState.Disconnecting -> ConnectionStatus.State.DISCONNECTING
        }
    }

    /**
     * Thin wrapper that leaves error null.
     */
    internal suspend fun notifyConnectionStateChanged(
        listenerRefs: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        newState: ConnectionStatus.State
    ) = notifyConnectionListeners(listenerRefs, deviceHandle, newState)

    /**
     * Thin wrapper relying on the default state, so every error is delivered as DISCONNECTED with
     * a message.
     */
    private suspend fun notifyConnectionError(
        listenerRefs: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        error: String
    ) = notifyConnectionListeners(listenerRefs, deviceHandle, error = error)

    /**
     * Notifies the listeners still referenced and removes the references to collected ones.
     * @param newState - defaults to DISCONNECTED, which is also what is sent with a connection error
     * @param error - optional error message
     */
    private suspend fun notifyConnectionListeners(
        listeners: MutableList<WeakReference<ConnectionManagerListener>>,
        deviceHandle: Int,
        newState: ConnectionStatus.State = ConnectionStatus.State.DISCONNECTED,
        error: String? = null,
    ) {
        // Guards the shared member list whatever list is passed; all callers here pass
        // connectionListenersRefs.
        connectionListenersRefsMutex.withLock {
            // Iterates a snapshot so removing collected references inside the loop does not
            // disturb the iteration.
            listeners.toList().forEach { listenerToNotifyRef ->
                listenerToNotifyRef.get()?.let { listenerToNotify ->
                    PrivacyLoggerImpl.debug(
                        logTag,
                        Public("Notifying $newState;error=${error} to deviceHandle=${deviceHandle}")
                    )
                    val status = ConnectionStatus(
                        deviceHandle = deviceHandle,
                        state = newState,
                        errorMessage = error
                    )
                    // Called while holding the mutex; a listener calling back into addListener is
                    // not blocked, since that only launches a coroutine.
                    listenerToNotify.didChangeConnectionStatus(status)
                } ?: listeners.remove(listenerToNotifyRef)
            }
        }
    }

    private fun findByAddress(pairedDevices: Set<PairedDevice>, bluetoothAddress: String): PairedDevice? {
        // Returns the first device whose native address equals the argument; a miss is logged with
        // the address marked Private and returns null.
        return pairedDevices.firstOrNull { it.mobileCoreDevice?.bluetoothAddress == bluetoothAddress }
            ?: run {
                PrivacyLoggerImpl.error(
                    logTag,
                    Public("Cannot find PairedDevice with address="),
                    Private(bluetoothAddress)
                )
                return null
            }

    }

    /**
     * Helper function to get a [DeviceHolder] and execute the action on it.
     */
    internal suspend fun executeAction(deviceHandle: Int, action: (suspend DeviceHolder.() -> Unit)) {
        (deviceHoldersByHandleMutex.withLock { deviceHoldersByHandle[deviceHandle] }?.run {
            // The mutex is released before the action runs, so actions such as internalDisconnect
            // can take it again without waiting on themselves.
            action(this)
        }) ?: run {
            // Reached only when no holder exists for the handle, because run returns Unit
            // otherwise; the action is silently skipped apart from this log.
            PrivacyLoggerImpl.error(logTag, Public("Cannot find PairedDevice with deviceHandle=$deviceHandle"))
        }
    }


}
