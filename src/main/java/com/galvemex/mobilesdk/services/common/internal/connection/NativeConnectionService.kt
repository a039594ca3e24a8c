/*
 * Manages the connections of a fixed set of paired devices for one named service, and publishes
 * both a per-device state map and an aggregate service state derived from it. start takes the
 * service mutex, asks the connection manager for one connection interest per device in parallel,
 * and wraps them in an InternalState that copies each interest's state into devicesStateFlow and
 * pushes errors into a channel. A handler coroutine drains that channel to the caller; a
 * Bluetooth-off failure tears down the current run and waits on a broadcast-backed adapter state
 * flow to start again. stop and dispose release the interests under the same mutex, and dispose
 * also cancels the service scope.
 */
package com.galvemex.mobilesdk.services.common.internal.connection

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import com.galvemex.mobilecore.device.connection.Connection
import com.galvemex.mobilesdk.common.ConnectionFailureReason
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.DeviceCombinationValidator
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.internal.connectdevicevalidator.FirmwareCompatibilityConnectDeviceValidator
import com.galvemex.mobilesdk.services.common.internal.extensions.toConnectionFailureReason
import com.galvemex.mobilesdk.services.common.internal.extensions.toDeviceConnectionState
import com.galvemex.mobilesdk.services.mobilecore.extensions.toObservable
import kotlin.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.isActive
import kotlinx.coroutines.job
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class NativeConnectionService(
    private val context: Context,
    private val devices: Set<PairedDevice>,
    private val serviceName: String,
    private val connectionManager: NativeConnectionManager,
    handler: Handler,
    private val deviceCombinationValidator: DeviceCombinationValidator,
    private val firmwareCompatibilityValidator: FirmwareCompatibilityConnectDeviceValidator?,
    outerScope: CoroutineScope,
) : InternalConnectionService {

    /**
     * The Job is a child of the outer scope's job, so cancelling the outer scope ends this
     * service, while dispose can cancel this scope without touching the outer one.
     */
    private val scope = CoroutineScope(outerScope.coroutineContext + Job(outerScope.coroutineContext.job))
    private val classTag = "${serviceName}ConnectionService"

    /**
     * Must stay below the scope property, because createBluetoothStateFlow passes scope to stateIn
     * during construction; the receiver is registered at once and the flow starts from the
     * adapter's current state, or STATE_OFF when no adapter is available.
     */
    private val bluetoothStateFlow = createBluetoothStateFlow()

    override val deviceStates: Observable<Map<PairedDevice, DeviceConnectionState>>
    override val state: Observable<ServiceConnectionState>

    /**
     * Keys are fixed to the constructor's devices, and every device starts Disconnected with the
     * no-argument constructor.
     */
    private val devicesStateFlow = MutableStateFlow<Map<PairedDevice, DeviceConnectionState>>(
        devices.associateWith { DeviceConnectionState.Disconnected() }.toMap(),
    )
    private val stateFlow: Flow<ServiceConnectionState> = devicesStateFlow.map { toServiceState(it) }

    /**
     * Guards internalState and both job fields; internalState is null exactly when the service
     * counts as stopped.
     */
    private val serviceMutex = Mutex()
    private var internalState: InternalState? = null

    // Coroutine jobs
    private var errorHandlerJob: Job? = null
    private var waitingForBluetoothJob: Job? = null

    init {
        // toMutableMap hands each observer its own map, and the initial values come from the
        // flow's current value, so observers start with every device Disconnected.
        deviceStates = devicesStateFlow.map { it.toMutableMap() }.toObservable(devicesStateFlow.value.toMutableMap(), handler, scope)
        // The initial Disconnected state matches what toServiceState returns for the
        // all-disconnected starting map.
        state = stateFlow.toObservable(ServiceConnectionState.Disconnected(devicesStateFlow.value), handler, scope)
    }

    override fun start(
        resultCallback: (AsyncResult<Unit, SMError>) -> Unit,
        errorCallback: (SMError) -> Unit,
    ) {
        scope.launch {
            serviceMutex.withLock {
                // Devices without a mobileCoreDevice are ignored; when none are left, start fails
                // without changing any state.
                if (devices.mapNotNull { it.mobileCoreDevice }.isEmpty()) {
                    val error = SMError.InvalidRequest(InvalidRequestReason.InvalidState("No paired devices provided"))
                    resultCallback(AsyncResult.Failure(error))
                } else if (isStopped()) {
                    PrivacyLoggerImpl.info(classTag, Public("Starting NativeConnectionService"))
                    // Try to start internal
                    internalStart(devices, errorCallback).apply {
                        when (this) {
                            is AsyncResult.Success -> {
                                resultCallback(AsyncResult.Success(Unit))
                            }
                            is AsyncResult.Failure -> {
                                // If connection start fails, send disconnected state for all devices
                                updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE))
                                // The failure carries the error from internalStart, for example
                                // the ConnectionFailure of the first device whose interest could
                                // not be obtained.
                                resultCallback(AsyncResult.Failure(error))
                            }
                        }
                    }
                } else {
                    resultCallback(AsyncResult.Success(Unit))
                }
            }
        }
    }

    override fun stop() {
        // Runs asynchronously, so the service may still be running when stop returns.
        scope.launch {
            serviceMutex.withLock {
                internalStop()
            }
        }
    }

    override fun dispose() {
        scope.launch {
            serviceMutex.withLock {
                internalStop()
                // Cancelled after internalStop has released the interests; a later start launches
                // into a cancelled scope and never runs.
                scope.cancel()
            }
        }
    }

    private suspend fun internalStop() {
        // Makes stop idempotent: a second stop, or a stop after a failed start, does nothing.
        if (isStopped()) return

        PrivacyLoggerImpl.info(classTag, Public("Stopping NativeConnectionService"))

        // Disconnect all devices
        updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.LOCAL_TERMINATED))

        errorHandlerJob?.cancel()
        // Also stops a pending wait for Bluetooth, so Bluetooth coming back later does not restart
        // a stopped service.
        waitingForBluetoothJob?.cancel()
        internalState?.dispose()
        internalState = null
        PrivacyLoggerImpl.info(classTag, Public("Stopped NativeConnectionService"))
    }

    internal fun isStopped(): Boolean = internalState == null

    private suspend fun internalStart(
        pairedDevices: Set<PairedDevice>,
        errorCallback: (SMError) -> Unit,
    ): AsyncResult<InternalState, SMError> {
        // Only checks that someone holds the mutex, not that the caller does; violating it throws
        // IllegalStateException.
        check(serviceMutex.isLocked) { "serviceMutex should be locked before calling internalStart" }
        // Each run gets its own scope, so cancelling it ends this run's handler and tracking
        // coroutines and leaves the service scope running.
        val subScope = CoroutineScope(scope.coroutineContext + Job())
        // The channel's buffer is unlimited, so trySend keeps every error even while the
        // handler is busy or waiting for the service lock.
        val errors = Channel<SMError>(Channel.UNLIMITED)
        errorHandlerJob = errors.launchErrorHandler(errorCallback, subScope)

        // On success the new InternalState becomes the running state; on failure the run's scope
        // is cancelled, which also ends the error handler just launched.
        val result = subScope.startShowingInterestInConnection(pairedDevices)
        (result as? AsyncResult.Success)?.result?.let {
            val internalState = InternalState(
                scope = subScope,
                mutex = serviceMutex,
                connections = it,
                errorChannel = errors,
                deviceCombinationValidator = deviceCombinationValidator,
                firmwareCompatibilityValidator = firmwareCompatibilityValidator,
                devicesStateFlow = devicesStateFlow,
            )
            this@NativeConnectionService.internalState = internalState
            return AsyncResult.Success(internalState)
        }
        subScope.cancel()
        return AsyncResult.Failure((result as AsyncResult.Failure).error)
    }

    private suspend fun CoroutineScope.startShowingInterestInConnection(
        pairedDevices: Set<PairedDevice>,
    ): AsyncResult<Map<PairedDevice, ConnectionInterest>, SMError> {
        val nativeDevices = pairedDevices.filter { it.mobileCoreDevice != null }
        // All requests run concurrently and awaitAll waits for every one, so when one fails the
        // others may already hold interests that have to be released.
        val connectionInterestsResults = nativeDevices.map { nativeDevice ->
            async { nativeDevice.connectionInterestFor(this@NativeConnectionService) }
        }.awaitAll()

        // Releases every interest obtained so far and reports the given error
        suspend fun abort(error: SMError): AsyncResult<Map<PairedDevice, ConnectionInterest>, SMError> {
            // Releases the successful interests of every device, including those after the failing
            // one in the list.
            connectionInterestsResults.cancelConnections()
            return AsyncResult.Failure(error)
        }

        // mapNotNull is inline, so return abort(...) inside it leaves the whole function; with
        // devices A and B where B's request failed, A's interest is released and a
        // ConnectionFailure for B is returned.
        return connectionInterestsResults
            .mapNotNull { (nativeDevice, result) ->
                pairedDevices.firstOrNull { it.serialNumber == nativeDevice.serialNumber }?.let {
                    result.exceptionOrNull()?.let { exception ->
                        return abort(SMError.ConnectionFailure(it, exception.toConnectionFailureReason()))
                    }
                    // Cannot throw, since a failed result has already returned through abort
                    // above.
                    it to result.getOrThrow()
                } ?: run {
                    val error = SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState("nativeDevice inside PairedDevice expected to be non-null"),
                    )
                    return abort(error)
                }
            }.associate { it }.let {
                return AsyncResult.Success(it)
            }
    }

    private fun ReceiveChannel<SMError>.launchErrorHandler(
        errorCallback: (SMError) -> Unit,
        scope: CoroutineScope,
    ) = scope.launch {
        // Runs inside the given scope, so it ends when that run's scope is cancelled.
        handleErrors(this@launchErrorHandler, this@NativeConnectionService, errorCallback)
    }

    private suspend fun List<Pair<PairedDevice, Result<ConnectionInterest>>>.cancelConnections() {
        // Failed requests hold no interest and are skipped.
        mapNotNull { it.second.getOrNull() }.forEach { it.release() }
    }

    private suspend fun handleBluetoothOffError(
        errorCallback: (SMError) -> Unit,
    ) {
        serviceMutex.withLock {
            // A Bluetooth-off error that arrives after stop is ignored.
            if (isStopped()) return
            updateStateForAllDevices(DeviceConnectionState.Connecting)

            // When a wait is already active nothing else is done, so repeated Bluetooth-off errors
            // start only one wait.
            waitingForBluetoothJob?.takeIf { it.isActive } ?: run {
                PrivacyLoggerImpl.debug(classTag, Public("Bluetooth is OFF. Waiting for ON status..."))
                // internalState is kept non-null here, so the service still counts as started
                // while waiting; a later stop disposes it again, which InternalState.dispose turns
                // into a no-op.
                internalState?.dispose()
                errorHandlerJob?.cancel()
                // Launched in the service scope, not the run's scope, because this code runs
                // inside the run's error handler, which the dispose call above has just cancelled.
                waitingForBluetoothJob = scope.launch {
                    // bluetoothStateFlow is a StateFlow, so when the adapter is already on this
                    // returns at once.
                    bluetoothStateFlow.first { it == BluetoothAdapter.STATE_ON }
                    serviceMutex.withLock {
                        // Replaces internalState and errorHandlerJob with new ones, so
                        // internalStop later stops the new instance. On failure the service
                        // becomes stopped and the caller hears of the error.
                        val result = internalStart(devices, errorCallback)
                        if (result is AsyncResult.Failure) {
                            // internalStart leaves internalState unchanged on failure, so clearing
                            // it here is what marks the service as stopped.
                            internalState = null
                            updateStateForAllDevices(DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE))
                            errorCallback(result.error)
                        }
                    }
                }
            }
        }
    }

    private suspend fun PairedDevice.connectionInterestFor(
        service: NativeConnectionService,
    ): Pair<PairedDevice, Result<ConnectionInterest>> =
        this to service.connectionManager.showInterestInConnection(this, service.serviceName)

    /**
     * Passes each error to the caller; a connection failure because Bluetooth is off also makes
     * the service wait for Bluetooth and start again.
     */
    private suspend fun handleErrors(
        errors: ReceiveChannel<SMError>,
        service: NativeConnectionService,
        errorCallback: (SMError) -> Unit,
    ) {
        for (error in errors) {
            // The callback runs before the Bluetooth check, so the caller also receives the
            // Bluetooth-off failure itself.
            errorCallback(error)
            if ((error as? SMError.ConnectionFailure)?.reason is ConnectionFailureReason.BluetoothAdapterTurnedOff) {
                service.handleBluetoothOffError(errorCallback)
            }
        }
    }

    private fun updateStateForAllDevices(deviceConnectionState: DeviceConnectionState) {
        // Keeps the keys and replaces every value, so all devices report the same state.
        devicesStateFlow.update { oldState ->
            oldState.mapValues { deviceConnectionState }
        }
    }

    // An exception is thrown if none of these conditions are satisfied:
    //      - All devices disconnected
    //      - All devices connected
    //      - At least one device is connected
    //      - At least one device is connecting
    //      - At least one device is disconnecting
    // This should never happen
    private fun toServiceState(devices: Map<PairedDevice, DeviceConnectionState>): ServiceConnectionState {
        val deviceStates = devices.map { it.value }

        // Checks run in this order: with A Connected and B Disconnected the result is
        // PartiallyConnected, with A Connecting and B Disconnected it is Connecting; an empty map
        // counts as all Disconnected.
        return when {
            deviceStates.all { it is DeviceConnectionState.Disconnected } -> ServiceConnectionState.Disconnected(devices)
            deviceStates.all { it is DeviceConnectionState.Connected } -> ServiceConnectionState.Connected(devices)
            deviceStates.any { it is DeviceConnectionState.Connected } -> ServiceConnectionState.PartiallyConnected(devices)
            deviceStates.any { it is DeviceConnectionState.Connecting } -> ServiceConnectionState.Connecting(devices)
            deviceStates.any { it is DeviceConnectionState.Disconnecting } -> ServiceConnectionState.Disconnecting(devices)
            else -> throw SMException(SMError.InternalError("Condition not expected in updateServiceState"))
        }
    }

    private fun createBluetoothStateFlow(): StateFlow<Int> = callbackFlow<Int> {
        // Forwards every adapter state change into the flow
        val bluetoothStateReceiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                // An intent without EXTRA_STATE sends BluetoothAdapter.ERROR, which never matches
                // STATE_ON.
                intent?.let { trySend(it.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR)) }
            }
        }
        val intentFilter = IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED)
        context.registerReceiver(bluetoothStateReceiver, intentFilter)

        // The receiver stays registered until the collecting scope is cancelled, that is, until
        // dispose.
        awaitClose {
            context.unregisterReceiver(bluetoothStateReceiver)
        }
    }.stateIn(scope, SharingStarted.Eagerly, context.getSystemService(BluetoothManager::class.java)?.adapter?.state ?: BluetoothAdapter.STATE_OFF)

    /**
     * Holds the connection interests of one run; creating it subscribes to every interest's states
     * and errors in the run's scope.
     */
    private data class InternalState(
        private val scope: CoroutineScope,
        private val mutex: Mutex,
        private val connections: Map<PairedDevice, ConnectionInterest>,
        private val errorChannel: SendChannel<SMError>,
        private val deviceCombinationValidator: DeviceCombinationValidator,
        private val firmwareCompatibilityValidator: FirmwareCompatibilityConnectDeviceValidator?,
        private val devicesStateFlow: MutableStateFlow<Map<PairedDevice, DeviceConnectionState>>,
    ) {
        init {
            connections.forEach {
                trackConnectionStates(it.key, it.value, connections)
                subscribeToErrors(it.key, it.value)
            }
        }

        suspend fun dispose() {
            // A second dispose, for example from stop after a Bluetooth wait already disposed this
            // state, returns here.
            if (!scope.isActive) return
            val disposeJobs = connections.values.map { connectionInterest ->
                scope.async { connectionInterest.release() }
            }
            // All interests are released concurrently and awaited before the scope is cancelled,
            // because cancelling first would also cancel the release jobs.
            disposeJobs.awaitAll()
            scope.cancel("ConnectionService stopped")
        }

        private fun trackConnectionStates(device: PairedDevice, connectionInterest: ConnectionInterest, connections: Map<PairedDevice, ConnectionInterest>) {
            // Both checks read the current states of all interests at the moment an event arrives;
            // a failing check drops the event and sends its error each time, so the device keeps
            // its previous state.
            connectionInterest.connectionState
                .filter { areBinauralGroupIDsMatching(connections) && areFirmwaresCompatible(connections) }
                .onEach { connectionState ->
                    mutex.withLock {
                        // Taken under the service mutex so it cannot interleave with start, stop
                        // or Bluetooth handling; a state that came in while stop disposed this
                        // state is dropped, so the stop's reason stays.
                        if (scope.isActive) updateState(device, connectionState.toDeviceConnectionState())
                    }
                }
                .launchIn(scope)
        }

        private fun subscribeToErrors(device: PairedDevice, connectionInterest: ConnectionInterest) {
            connectionInterest.connectingErrorFlow
                .onEach { connectionError ->
                    mutex.withLock {
                        // The device is marked failed before the error is queued, so the state is
                        // already set when the handler reports the error.
                        updateState(device, DeviceConnectionState.Disconnected(DeviceConnectionState.DisconnectReason.FAILURE))
                        // The channel's buffer is unlimited, so the send is not dropped for lack
                        // of room.
                        errorChannel.trySend(
                            SMError.ConnectionFailure(device, connectionError.toConnectionFailureReason()),
                        )
                    }
                }
                .launchIn(scope)
        }

        private fun areBinauralGroupIDsMatching(interests: Map<PairedDevice, ConnectionInterest>): Boolean {
            // With devices A and B both Connected the count is 2, so the pair is checked; with at
            // most one connected the check is skipped and the result is true.
            val connected = interests.map { it.value.connectionState.value }.count { it is Connection.ConnectionState.Connected }
            return (connected <= 1) || try {
                deviceCombinationValidator.validateBinauralGroup(interests.keys, interests.TAG)
                true
            } catch (smException: SMException) {
                // The exception does not escape the filter; its error goes to the caller through
                // the error channel and the state change is dropped.
                errorChannel.trySend(smException.error)
                false
            }
        }

        private fun areFirmwaresCompatible(interests: Map<PairedDevice, ConnectionInterest>): Boolean {
            if (!areMultipleDevicesConnected(interests)) return true
            // A missing validator or a null result from validate passes; a Failure sends its error
            // and blocks the state change.
            return firmwareCompatibilityValidator?.validate()?.let {
                when (it) {
                    is com.galvemex.mobilesdk.services.common.Result.Success -> true
                    is com.galvemex.mobilesdk.services.common.Result.Failure -> {
                        errorChannel.trySend(it.error)
                        false
                    }
                }
            } ?: true
        }

        // True only when at least two interests currently report Connected.
        private fun areMultipleDevicesConnected(interests: Map<PairedDevice, ConnectionInterest>): Boolean = interests.map { it.value.connectionState.value }
            .filterIsInstance(Connection.ConnectionState.Connected::class.java)
            .size > 1

        private fun updateState(
            device: PairedDevice,
            connectionState: DeviceConnectionState,
        ) {
            devicesStateFlow.update {
                // The map is copied with one entry replaced; StateFlow does not emit a value equal
                // to the current one, so setting an unchanged state notifies no one.
                it.toMutableMap().apply { this[device] = connectionState }
            }
        }
    }
}
