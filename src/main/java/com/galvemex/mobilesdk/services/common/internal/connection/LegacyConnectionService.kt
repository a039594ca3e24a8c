/*
 * Opens, tracks and closes Mobile Core connections to a fixed set of paired devices, and publishes
 * both per-device states and an aggregate service state as observables. start requests one
 * connection per device, using open options derived from the connection usage, and registers an
 * observer so that every per-device change recomputes the aggregate through updateServiceState.
 * Mobile Core reports back through ConnectionObserverProxy, which holds the service weakly and
 * forwards each event to setDeviceState. On a successful connection the proxy first persists the
 * device and runs the validators. stop releases every handle and clears the error callback.
 * clientHandles, deviceStates and errorCallback are shared state, changed from inside
 * handler.asyncCond blocks.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.os.Handler
import com.galvemex.mobilecore.ConnectionFailureReason as MobileCoreConnectionFailureReason
import com.galvemex.mobilecore.ConnectionManager
import com.galvemex.mobilecore.Device as MobileCoreDevice
import com.galvemex.mobilecore.DisconnectReason
import com.galvemex.mobilecore.OpenOptions
import com.galvemex.mobilecore.OpenOptions.ConnectionMode
import com.galvemex.mobilesdk.common.ConnectionFailureReason as SdkConnectionFailureReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.ObserverToken
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.getLogString
import com.galvemex.mobilesdk.common.internal.getTAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Private
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.logging.SerialNumber
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.Result
import com.galvemex.mobilesdk.services.common.internal.PairedDeviceStorage
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.ConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import java.lang.ref.WeakReference

/**
 * @brief A legacy connection service which implementation is based on Mobile Core.
 *
 * @param devices The set of devices to which the ConnectionService is responsible.
 * @param handler The handler that will be used to execute callbacks.
 * @param connectionUsage The connection usage will influence the lock and timeout settings when opening a connection.
 * @param deviceStorage The PairedDeviceStorage used to store changes to paired devices.
 * @param connectDeviceValidators Validators which are executed before the device connection state is set to `Connected`.
 */
internal class LegacyConnectionService(
    private val devices: Set<PairedDevice>,
    val handler: Handler,
    connectionUsage: ConnectionUsage = ConnectionUsage.Standard,
    private val deviceStorage: PairedDeviceStorage,
    private val connectDeviceValidators: List<ConnectDeviceValidator> = listOf(),
) : ConnectionService {
    /**
     * Holds the handle returned by requestConnection for each device. releaseConnection removes
     * the entry, so after releaseConnections walks every device, any leftover entry is reported as
     * an internal error.
     */
    override val clientHandles: MutableMap<PairedDevice, Int> = mutableMapOf()

    /**
     * Starts with every device Disconnected. setDeviceState changes this map in place by casting
     * it to MutableMap and then calls notifyObservers, instead of assigning a new map.
     */
    override val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>
    /**
     * Derived only by updateServiceState, which runs whenever deviceStates notifies after start
     * has registered its observer.
     */
    override val state: Observable<ServiceConnectionState>

    /**
     * Set by start and cleared by stop. It receives mapped connection failures, validator failures
     * and the handle mismatch error.
     */
    private var errorCallback: ((SMError) -> Unit)? = null

    /**
     * Based on the connection usage the connection mode is set.
     */
    private val connectionMode: ConnectionMode = when (connectionUsage) {
        // Only Background selects the Background mode; every other usage, including RemoteControl,
        // uses Standard.
        ConnectionUsage.Background -> ConnectionMode.Background
        else -> ConnectionMode.Standard
    }

    /**
     * Based on the connection usage the server lock timeout is set.
     */
    private val serverLockTimeout: UShort = when (connectionUsage) {
        // Passed as clientLockTimeout in the ConnectionObject. RemoteControl gets 80 and every
        // other usage gets 10.
        ConnectionUsage.RemoteControl -> 80u
        else -> 10u
    }

    /**
     * Based on the connection usage the atomic access timeout is set.
     */
    private val atomicAccessTimeout: UShort = when (connectionUsage) {
        // RemoteControl gets 40 and every other usage gets 10. The value is passed unchanged into
        // the ConnectionObject.
        ConnectionUsage.RemoteControl -> 40u
        else -> 10u
    }

    /**
     * Kept so that a repeated start unregisters its earlier registration before adding a new one,
     * which stops updateServiceState from running twice per change.
     */
    private var deviceStatesObserverToken: ObserverToken? = null

    init {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Initialize ConnectionService."),
        )

        // One map instance seeds both observables, so the initial service state is Disconnected
        // over all devices. With an empty device set both observables start empty.
        val statesDict = devices.associate { device -> device to DeviceConnectionState.Disconnected() }
        deviceStates = Observable(statesDict, handler)
        state = Observable(ServiceConnectionState.Disconnected(statesDict), handler)
    }

    /**
     * Both branches report success, so a caller cannot tell a fresh start from a start that was
     * ignored.
     */
    override fun start(
        resultCallback: ((AsyncResult<Unit, SMError>) -> Unit)?,
        error: ((SMError) -> Unit)?,
    ) {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Start ConnectionService."),
        )

        handler.asyncCond {
            // A service that is Connecting, Connected or PartiallyConnected takes the else branch,
            // and its existing handles and observer stay untouched.
            if (state.value.isDisconnected || state.value.isDisconnecting) {
                PrivacyLoggerImpl.debug(
                    getTAG(this),
                    Public("Starting ConnectionService."),
                )

                errorCallback = error
                requestConnection()
                deviceStatesObserverToken?.unregister()
                // The weak reference keeps the registration from holding the service alive; once
                // the service is collected, the lambda does nothing.
                val weakThis = WeakReference(this)
                deviceStatesObserverToken = deviceStates.register(
                    {
                        weakThis.get()?.updateServiceState()
                    },
                )
                resultCallback?.invoke(AsyncResult.Success(Unit))
            } else {
                PrivacyLoggerImpl.debug(
                    getTAG(this),
                    Public("ConnectionService already started."),
                )
                resultCallback?.invoke(AsyncResult.Success(Unit))
            }
        }
    }

    /**
     * stop does not set any state itself. Device states change only as Mobile Core reports
     * disconnecting or disconnected through the proxy.
     */
    override fun stop() {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Stop ConnectionService."),
        )

        handler.asyncCond {
            PrivacyLoggerImpl.debug(
                getTAG(this),
                Public("Stopping ConnectionService."),
            )
            // Releasing happens before errorCallback is cleared, so a handle mismatch found during
            // the release still reaches the caller's error callback.
            releaseConnections()
            errorCallback = null
        }
    }

    /**
     * Sends a connection request to `MCDevice` for all active devices.
     */
    private fun requestConnection() {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Request device connections."),
        )

        // The serverLockTimeout value goes into the clientLockTimeout field, so the connection
        // usage picks 80 or 10 here.
        val connectionObject = OpenOptions.ConnectionObject(
            clientMinorProtocolVersion = 0u,
            clientLockTimeout = serverLockTimeout,
            atomicAccessTimeout = atomicAccessTimeout,
            confidentialityLevel = OpenOptions.ConfidentialityLevel.HealthData,
            integrityLevel = OpenOptions.IntegrityLevel.PersistentDenialOfService,
        )
        // Built once and shared by every device's connection request in the loop below.
        val openOptions = OpenOptions(
            versionSubset = connectionMode,
            applicationId = 28u,
            applicationMajorProtocolVersion = 11u,
            requestHighIntegrity = false,
            connectionObject = connectionObject,
            confirmKeyExchangeFailure = false,
            hearingLossVisibilityAllowed = false,
            registerPairingLost = true,
        )

        // A device whose mcDevice is null gets no handle and no callbacks, because getDevice can
        // never match it. Its state therefore stays where it is, and the aggregate can never reach
        // all Connected.
        devices.forEach {
            it.mcDevice?.let { mcDevice ->
                PrivacyLoggerImpl.verbose(
                    getTAG(this@LegacyConnectionService),
                    Public("Connecting to device:"),
                    Private(it.bluetoothName),
                    SerialNumber(it.serialNumber)
                )
                // A handle from an earlier start is released before it is replaced. The proxy holds
                // the service weakly, so after the service is collected, callbacks for this
                // connection are ignored.
                clientHandles[it]?.let { clientHandle -> mcDevice.releaseConnection(clientHandle, 0) }
                // Each request gets its own proxy, and the new handle replaces the map entry for
                // this device.
                clientHandles[it] = mcDevice.requestConnection(openOptions, ConnectionObserverProxy(WeakReference(this@LegacyConnectionService)))
            }
        }
    }

    /**
     * Tells `MCDevice` to close the connections to all devices.
     */
    private fun releaseConnections() {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Release device connections."),
        )

        // releaseConnection removes the entry for every device in the set, including devices
        // without an mcDevice, so only keys outside the set can survive this loop.
        devices.forEach {
            releaseConnection(it)
        }

        // The check runs after the loop, so it fires only for entries that no device in the set
        // removed.
        if (clientHandles.isNotEmpty()) {
            val message = "Client handle list is not empty. Miss match between devices and connection handles."
            PrivacyLoggerImpl.error(
                getTAG(this),
                Public(message),
            )

            errorCallback?.invoke(SMError.InternalError(message))
        }
    }

    /**
     * The release call runs only when the device has both a stored handle and an mcDevice, but the
     * map entry is removed in every case.
     */
    private fun releaseConnection(device: PairedDevice) {
        PrivacyLoggerImpl.info(
            getTAG(this),
            Public("Release connection to device:"),
            Private(device.bluetoothName),
            SerialNumber(device.serialNumber)
        )

        clientHandles[device]?.let { clientHandle ->
            device.mcDevice?.let {
                it.releaseConnection(clientHandle, 0)
            }
        }
        clientHandles.remove(device)
    }

    /**
     * The checks run in order, and the first match wins. For example, {A: Connected, B:
     * Connecting} is neither all Disconnected nor all Connected but contains Connected, so the
     * result is PartiallyConnected; {A: Disconnected, B: Connecting} becomes Connecting. An empty
     * map satisfies the first all check and gives Disconnected.
     */
    private fun updateServiceState() {
        val values = deviceStates.value.values
        when {
            values.all { it is DeviceConnectionState.Disconnected } -> {
                state.value = ServiceConnectionState.Disconnected(deviceStates.value)
            }
            values.all { it is DeviceConnectionState.Connected } -> {
                state.value = ServiceConnectionState.Connected(deviceStates.value)
            }
            // The earlier checks test types with is, while these contains checks rely on equality
            // with the Connected, Connecting and Disconnecting values.
            values.contains(DeviceConnectionState.Connected) -> {
                state.value = ServiceConnectionState.PartiallyConnected(deviceStates.value)
            }
            values.contains(DeviceConnectionState.Connecting) -> {
                state.value = ServiceConnectionState.Connecting(deviceStates.value)
            }
            values.contains(DeviceConnectionState.Disconnecting) -> {
                state.value = ServiceConnectionState.Disconnecting(deviceStates.value)
            }
            else -> {
                // This throws from inside the deviceStates observer, so it surfaces in whatever is
                // dispatching notifyObservers.
                val description = "Condition not expected in updateServiceState"
                throw SMException(SMError.InternalError(description))
            }
        }
    }

    /**
     * Matches by equality on the Mobile Core device. It returns null for a device outside this
     * service's set, and callers then ignore the event.
     */
    private fun getDevice(mcDevice: MobileCoreDevice): PairedDevice? {
        return devices.firstOrNull { it.mcDevice == mcDevice }
    }

    /**
     * Called on every onConnected before validators run, so a device that a validator then rejects
     * is still stored.
     */
    private fun updatePersistedDeviceInfo(mcDevice: MobileCoreDevice) {
        deviceStorage.addOrUpdatePairedDevice(mcDevice)
    }

    /**
     * Sets the [DeviceConnectionState] newState for the [MobileCoreDevice] mcDevice.
     * @param mcDevice The [MobileCoreDevice] which contains the device specific information.
     * @param newState The new device state to be set.
     */
    private fun setDeviceState(
        mcDevice: MobileCoreDevice,
        newState: DeviceConnectionState,
        failureReason: MobileCoreConnectionFailureReason? = null,
    ) {
        // An event for an unknown device is dropped completely, including its failure reason, so
        // no error callback fires for it.
        getDevice(mcDevice)?.let { device ->
            handler.asyncCond {
                // A failure is reported before the state comparison, so the error callback fires
                // even when the device is already in that Disconnected state. For example,
                // PairingLost reaches the caller as PairingLostOnMobile.
                failureReason?.let { reason ->
                    val serviceConnectionFailureReason = when (reason) {
                        MobileCoreConnectionFailureReason.Failed -> SdkConnectionFailureReason.GeneralFailure()
                        MobileCoreConnectionFailureReason.Cancelled -> SdkConnectionFailureReason.Cancelled()
                        MobileCoreConnectionFailureReason.InvalidState -> SdkConnectionFailureReason.InvalidState()
                        MobileCoreConnectionFailureReason.IncompatibleProtocol -> SdkConnectionFailureReason.IncompatibleProtocol()
                        MobileCoreConnectionFailureReason.PairingLost -> SdkConnectionFailureReason.PairingLostOnMobile()
                        MobileCoreConnectionFailureReason.RemotePairingLost -> SdkConnectionFailureReason.PairingLostOnRemoteDevice()
                        MobileCoreConnectionFailureReason.ExclusiveConnection -> SdkConnectionFailureReason.ExclusiveConnectionAlreadyOpen()
                        MobileCoreConnectionFailureReason.BluetoothAdapterTurnedOff -> SdkConnectionFailureReason.BluetoothAdapterTurnedOff()
                        MobileCoreConnectionFailureReason.InsufficientAppPermissions -> SdkConnectionFailureReason.InsufficientAppPermissions()
                        MobileCoreConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi -> SdkConnectionFailureReason.DeviceHearingSystemTypeCiBimodalHi()
                    }

                    PrivacyLoggerImpl.debug(
                        getTAG(this),
                        Public("Device connection failed for device "),
                        Private("${device.getLogString()}."),
                        Public("Reason:  $failureReason."),
                    )

                    errorCallback?.invoke(SMError.ConnectionFailure(device, serviceConnectionFailureReason))
                }

                // only update and notify when the requested state differs from the currently set state
                if (newState != deviceStates.value[device]) {
                    PrivacyLoggerImpl.debug(
                        getTAG(this),
                        Public("Device state for device "),
                        Private("${device.getLogString()} "),
                        Public("changed to ${getTAG(newState)}."),
                    )

                    (deviceStates.value as MutableMap<PairedDevice, DeviceConnectionState>)[device] = newState
                    // This notification runs the observer registered in start, which recomputes
                    // the aggregate service state from the changed map.
                    deviceStates.notifyObservers()
                }
            }
        }
    }

    /**
     * Validators run in list order, and the Connected check is recomputed for each one. The first
     * failure reports its error, releases the device's connection and returns without calling
     * work, so the device is not set to Connected here. If device is null, the validators still
     * run, nothing is released, and work runs; its setDeviceState call then ignores the event.
     */
    private fun checkConnectDeviceValidators(device: PairedDevice?, work: () -> Unit) {
        for (validator in connectDeviceValidators) {
            val connected = deviceStates.value.values.contains(DeviceConnectionState.Connected)
            // For example, when the very first device connects and none is Connected yet, the
            // firmware validator is skipped and any later validators still run.
            if (validator is FirmwareCompatibilityConnectDeviceValidator && !connected) continue // firmware compatibility is only checked once another device is connected

            val result = validator.validate()
            if (result !is Result.Failure) continue

            errorCallback?.invoke(result.error)
            device?.let { releaseConnection(it) }
            return
        }

        work()
    }

    /**
     * A nested class, not an inner class, that reaches the service only through the weak
     * reference. Once the service is collected, every callback except onOpenOptionsChanged does
     * nothing. Devices are matched by their Mobile Core device, and the clientHandle argument is
     * not used.
     */
    class ConnectionObserverProxy(private val weakService: WeakReference<LegacyConnectionService>) : ConnectionManager.ConnectionObserver {
        override fun onConnected(device: MobileCoreDevice, clientHandle: Int) {
            // The steps run in order: persist, validate, then set Connected. setDeviceState makes
            // its own asyncCond call, so the state change is queued again.
            weakService.get()?.apply {
                handler.asyncCond {
                    updatePersistedDeviceInfo(device)
                    checkConnectDeviceValidators(getDevice(device)) {
                        setDeviceState(device, DeviceConnectionState.Connected)
                    }
                }
            }
        }

        override fun onConnecting(device: MobileCoreDevice, clientHandle: Int) {
            // This goes straight to setDeviceState, which does its own handler dispatch.
            weakService.get()?.setDeviceState(device, DeviceConnectionState.Connecting)
        }

        /**
         * The failure becomes Disconnected with FAILURE, and the raw reason is passed along so
         * that setDeviceState maps it and reports it through errorCallback.
         */
        override fun onConnectionFailed(device: MobileCoreDevice, clientHandle: Int, reason: MobileCoreConnectionFailureReason) {
            weakService.get()?.apply {
                PrivacyLoggerImpl.verbose(
                    getTAG(this@ConnectionObserverProxy),
                    Public("Connection failed to device with Bluetooth name "),
                    Private(device.getLogString()),
                    Public("for the reason: ${reason})")
                )

                setDeviceState(
                    device = device,
                    newState = DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE),
                    failureReason = reason,
                )
            }
        }

        override fun onDisconnected(device: MobileCoreDevice, clientHandle: Int, reason: DisconnectReason) {
            // Each Mobile Core reason maps to the matching Disconnected reason. A disconnect never
            // triggers the error callback.
            val disconnectReason = when (reason) {
                DisconnectReason.RemoteTerminated -> DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.REMOTE_TERMINATED)
                DisconnectReason.LocalTerminated -> DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.LOCAL_TERMINATED)
                DisconnectReason.Overruled -> DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.OVERRULED)
            }

            weakService.get()?.setDeviceState(device, disconnectReason)
        }

        override fun onDisconnecting(device: MobileCoreDevice, clientHandle: Int) {
            weakService.get()?.setDeviceState(device, DeviceConnectionState.Disconnecting)
        }

        /**
         * Only logs. The connection state and the stored handles are left unchanged.
         */
        override fun onOpenOptionsChanged(device: MobileCoreDevice, clientHandle: Int, openOptions: OpenOptions) {
            PrivacyLoggerImpl.verbose(
                getTAG(this),
                Public("Connection open options changed for device:"),
                Private(device.bluetoothName),
                Public("options: $openOptions")
            )
        }
    }
}
