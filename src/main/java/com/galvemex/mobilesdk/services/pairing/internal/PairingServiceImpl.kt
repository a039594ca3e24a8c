/*
 * Pairs discovered devices and removes paired ones, and exposes the paired devices and their
 * binaural groups as observables built from the device repository's flow. start moves the state to
 * RUNNING and records the run's start time, the previously paired context ids and the caller's
 * event callback. It then launches startPairing in the scope, which pairs each device in turn and
 * reports every outcome twice: to that callback, and as a DevicePairingEvent on an unbounded
 * channel shared as devicePairingEventFlow. stop cancels a live run and reports its unfinished
 * devices as aborted. Removal first checks that no service uses the devices, optionally clears
 * remote control data, then deletes them from the repository in parallel before cleaning up
 * service instances and native connections.
 */
package com.galvemex.mobilesdk.services.pairing.internal

import android.content.SharedPreferences
import android.os.Handler
import com.galvemex.mobilecore.bluetooth.pairing.PairingError
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDeviceBimodalDeviceBlockingError
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.NativeConnectionManager
import com.galvemex.mobilesdk.services.common.internal.extensions.toIndividualNativeRemoteControlDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.mobilecore.extensions.deviceContextId
import com.galvemex.mobilesdk.services.mobilecore.extensions.serial
import com.galvemex.mobilesdk.services.mobilecore.extensions.toObservable
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import com.galvemex.mobilesdk.services.pairing.PairingFailureReason
import com.galvemex.mobilesdk.services.pairing.PairingService
import com.galvemex.mobilesdk.services.remotecontrol.internal.RemoteControlFactory
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.shareIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import java.time.Instant
import java.util.UUID

/**
 * isAnyServiceUsing gates every removal, and it is a var, so it can be replaced after
 * construction; cleanUpServiceInstances runs after each removal that passed that gate.
 */
internal class PairingServiceImpl(
    private val deviceRepository: DeviceRepository,
    private val scope: CoroutineScope,
    sharedPreferences: SharedPreferences,
    requiredInterface: RequiredInterface,
    internal var isAnyServiceUsing: (Set<PairedDevice>) -> Boolean,
    private val cleanUpServiceInstances: (Set<PairedDevice>) -> Unit,
    private val nativeConnectionManager: NativeConnectionManager,
    private val rcFactory: RemoteControlFactory
): PairingService {
    /**
     * Set to true only by dispose, before stop and the scope cancellation run.
     */
    override var disposed = false
        private set

    /**
     * The Deferred of the current run; stop checks isActive to decide whether unfinished devices
     * get ABORTED reports.
     */
    private var pairingJob: Job? = null
    private var pairingStartDate: Instant? = null
    /**
     * Context ids of the devices already in the repository when the run started, or null when the
     * repository was empty; attached to every DevicePairingEvent.
     */
    private var previouslyPairedDevices: List<UUID>? = null
    /**
     * Kept so that stop can deliver ABORTED failures to the caller of the running start.
     */
    private var startEventCallback: ((AsyncResult<PairedDevice,
        SMError.PairingFailure>) ->Unit)? = null

    private val handler = requiredInterface.handler
    /**
     * Devices of the current request that have no result yet; startPairing removes each one once
     * its pair call returns.
     */
    private val pairingDevices = mutableListOf<DiscoveredDevice>()

    internal val legacyPairingMigrator = LegacyPairingMigrator(deviceRepository, sharedPreferences)

    /**
     * Holding this lock across both the check and the migration makes them one step, so two
     * subscribers to pairedDevicesFlow cannot interleave them.
     */
    internal val migrationMutex: Mutex = Mutex()

    override val state = Observable(ServiceState.STOPPED, handler)

    /**
     * The unlimited capacity keeps trySend from failing for lack of room. consumeAsFlow allows a
     * single collector, so shareIn fans it out; Lazily starts collecting at the first subscriber,
     * and a replay of 0 gives later subscribers only new events.
     */
    private val pairingEventsChannel = Channel<DevicePairingEvent>(Channel.UNLIMITED)
    val devicePairingEventFlow: SharedFlow<DevicePairingEvent> =
        pairingEventsChannel.consumeAsFlow().shareIn(scope, SharingStarted.Lazily, 0)

    /**
     * onSubscription runs the legacy migration each time a collector subscribes, before that
     * collector receives any device set.
     */
    private val pairedDevicesFlow: Flow<Set<PairedDevice>> by lazy {
        deviceRepository.devices
            .onSubscription {
                migrationMutex.withLock {
                    if (legacyPairingMigrator.isMigrationNeeded()) {
                        legacyPairingMigrator.migratePairedDevices()
                    }
                }
            }
            .map { it.toPairedDevices() }
    }

    override val pairedDevices: Observable<Set<PairedDevice>> by lazy {
        // Seeded with the repository's current snapshot, so value is usable before the flow emits;
        // removeAllPairedDevices and clearRemoteControlData read it.
        pairedDevicesFlow.toObservable(deviceRepository.devices.value.toPairedDevices(), handler, scope)
    }

    /**
     * Unlike pairedDevices, this starts from an empty set until the flow emits.
     */
    override val pairedDevicesGroups: Observable<Set<Set<PairedDevice>>> =
        pairedDevicesFlow
            .map {
                // Example: A and B with binauralGroupId g1 and C with g2 give {{A, B}, {C}}.
                it
                    .groupBy { it.binauralGroupId }
                    .values
                    .map<List<PairedDevice>, Set<PairedDevice>> { it.toSet() }
                    .toSet()
            }
            .toObservable(emptySet(), handler, scope)

    private fun Set<Device>.toPairedDevices(): Set<PairedDevice> = map { it.toPairedDevice(handler) }.toSet()

    override fun start(
        devices: List<DiscoveredDevice>,
        event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        asyncCond(handler) {
            with(state) {
                when (value) {
                    ServiceState.STOPPED -> {
                        // Passes through STARTING straight to RUNNING; the run's fields are set
                        // only after that and before the job launches, so startPairing and
                        // notifyPairingResult see them.
                        setValue(ServiceState.STARTING)
                        setValue(ServiceState.RUNNING)

                        startEventCallback = event
                        pairingDevices.addAll(devices)
                        pairingStartDate = InstantProvider.now()
                        // An empty repository is stored as null rather than as an empty list.
                        previouslyPairedDevices = deviceRepository.devices.value.map { it.deviceContextId }.ifEmpty { null }
                        pairingJob = scope.async { startPairing(devices, event) }
                        result(AsyncResult.Success(Unit))
                    }
                    else -> {
                        // The running request is left untouched. These devices are not added to
                        // pairingDevices, so stop never reports them as aborted; each gets an
                        // OperationInProgress event instead, stamped with the running request's
                        // start date.
                        val request = SMError.InvalidRequest(InvalidRequestReason.InvalidState(PAIRING_RUNNING))
                        result(AsyncResult.Failure(request))
                        devices.forEach { notifyPairingInProgress(device = it) }
                    }
                }
            }
        }
    }

    // Pairs the given devices one after another, then stops the service.
    private suspend fun startPairing(devices: List<DiscoveredDevice>, event: (AsyncResult<PairedDevice, SMError.PairingFailure>) -> Unit) {
        // Descending on a boolean puts true first, so [left(false), right(true)] becomes [right,
        // left]; a device with a null discoveredDevice sorts last and is skipped below.
        devices
            // Sort the list to start the call with the Phone ear side.
            .sortedByDescending { it.discoveredDevice?.isPhoneEarSide == true }
            .forEach { device ->
                device.discoveredDevice?.pair()?.let {
                    // Removed before any notification, so a stop issued while later devices are
                    // still pairing no longer reports this one as aborted.
                    pairingDevices.remove(device)
                    notifyPairingCompleted(device, it.exceptionOrNull())

                    it
                        .onSuccess { device -> event(AsyncResult.Success(device.toPairedDevice(handler))) }
                        .onFailure { event(AsyncResult.Failure(it.toPairingFailure(device))) }
                }
            }

        // Drops any devices that were skipped above.
        pairingDevices.clear()

        state.setValue(ServiceState.STOPPING)
        state.setValue(ServiceState.STOPPED)
    }

    /**
     * Core errors map to public reasons, for example missing Bluetooth permissions to
     * CONNECTION_FAILED; any unlisted throwable becomes UNKNOWN.
     */
    private fun Throwable.toPairingFailure(device: DiscoveredDevice): SMError.PairingFailure {
        return when (this) {
            is MissingBluetoothPermissionsError -> SMError.PairingFailure(device, PairingFailureReason.CONNECTION_FAILED)
            is DiscoveredDeviceBimodalDeviceBlockingError -> SMError.PairingFailure(device, PairingFailureReason.DEVICE_HEARING_SYSTEM_TYPE_CI_BIMODAL_HI)
            is DiscoverAlreadyStartedError, is DiscoveryStartingError -> SMError.PairingFailure(device, PairingFailureReason.DISCOVERY_IN_PROGRESS)
            is PairingError -> SMError.PairingFailure(device, PairingFailureReason.REMOTE_NOT_PAIRABLE)
            else -> SMError.PairingFailure(device, PairingFailureReason.UNKNOWN)
        }
    }

    override fun stop() {
        syncCond(handler) {
            if (state.value != ServiceState.STOPPED) {
                // Aborted results go only to a run still in progress. pairingDevices keeps the
                // devices of that request whose pairing has not finished, so only those are reported
                // as ABORTED.
                if (pairingJob?.isActive == true) {
                    pairingJob?.cancel()
                    pairingDevices.forEach { device ->
                        startEventCallback?.invoke(AsyncResult.Failure(SMError.PairingFailure(device, PairingFailureReason.ABORTED)))
                        notifyPairingAborted(device)
                    }
                }
                // The run's fields are reset even when the job had already finished by itself.
                pairingJob = null
                startEventCallback = null
                pairingStartDate = null
                previouslyPairedDevices = null
                pairingDevices.clear()

                state.setValue(ServiceState.STOPPING)
                state.setValue(ServiceState.STOPPED)
            }
        }
    }

    override fun removePairedDevice(
        device: PairedDevice,
        removeRemoteControlData: Boolean,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        removePairedDevices(setOf(device), removeRemoteControlData, result)
    }

    override fun removePairedDevices(
        devices: Set<PairedDevice>,
        removeRemoteControlData: Boolean,
        result: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        // Runs in the scope, so the result callback is invoked from that coroutine.
        scope.launch {
            // If any device is in use, the whole request fails with InvalidRequest before anything
            // is cleared or removed.
            serviceInUseCheck(devices)
                ?.let {
                    nativeConnectionManager.logInterestSnapshot()
                    result?.invoke(AsyncResult.Failure(it))
                    return@launch
                }
            // Runs before the repository removal, while pairedDevices.value still holds these
            // devices for toIndividualNativeRemoteControlDevice.
            clearRemoteControlData(devices, removeRemoteControlData)

            val serialNumbers: List<String> = devices.map { it.serialNumber }
            // Matches by serial number, so a paired device missing from the repository is skipped
            // without an error.
            val devicesToRemove = deviceRepository.devices.first().filter { it.serial in serialNumbers }
            // Only the first failure is reported and the others are dropped; the cleanup below
            // runs either way.
            val failure = removeDevicesInParallel(devicesToRemove).firstNotNullOfOrNull { it.exceptionOrNull() }

            cleanUpServiceInstances(devices)
            nativeConnectionManager.disposeDevices(devices)
            // A failure with a null message is reported with an empty string.
            result?.invoke(if (failure == null) AsyncResult.Success(Unit) else AsyncResult.Failure(SMError.InternalError(failure.message.orEmpty())))
        }
    }

    /**
     * Each removal catches its own exception, so a failed one fails neither the scope nor the
     * others, and the cleanup and the result callback after it still run.
     */
    private suspend fun removeDevicesInParallel(devices: List<Device>) =
        devices.map { device -> scope.async { runCatching { deviceRepository.removeDevice(device) } } }.awaitAll()

    private fun clearRemoteControlData(devices: Set<PairedDevice>, clear: Boolean) {
        if (clear) {
            // A single remote control serves the whole set, and clearData is called once per
            // device.
            rcFactory.getRemoteControl(devices).let { remoteControl ->
                devices
                    .map { it.toIndividualNativeRemoteControlDevice(pairedDevices.value) }
                    .forEach { remoteControl.clearData(it) }
            }
        }
    }

    override fun removeAllPairedDevices(removeRemoteControlData: Boolean, result: (AsyncResult<Unit, SMError>) -> Unit) {
        // Uses the snapshot taken at call time.
        removePairedDevices(pairedDevices.value, removeRemoteControlData, result)
    }

    /**
     * Returns null when the removal may proceed; otherwise it logs the reason and returns the
     * error.
     */
    private fun serviceInUseCheck(devices: Set<PairedDevice>): SMError? =
        if (this@PairingServiceImpl.isAnyServiceUsing(devices)) {
            PrivacyLoggerImpl.error(TAG, Public(SERVICE_IN_USE))
            SMError.InvalidRequest(InvalidRequestReason.InvalidState(SERVICE_IN_USE))
        } else null

    /**
     * stop runs before the scope is cancelled, so the aborted reports are sent first; the
     * cancellation then ends the pairing job, pending removals and every flow shared in the scope.
     */
    override fun dispose() {
        syncCond(handler) {
            disposed = true
            stop()
            scope.cancel()
        }
    }

    private fun notifyPairingAborted(device: DiscoveredDevice) {
        notifyPairingResult(device, DevicePairingError.OperationAborted)
    }

    private fun notifyPairingInProgress(device: DiscoveredDevice) {
        notifyPairingResult(device, DevicePairingError.OperationInProgress)
    }

    private fun notifyPairingCompleted(device: DiscoveredDevice, pairingError: Throwable?) {
        notifyPairingResult(device, pairingError?.let {
            DevicePairingError.OperationError(it)
        })
    }

    private fun notifyPairingResult(device: DiscoveredDevice, pairingError: DevicePairingError?) {
        // With no recorded start time, the start and end stamps both fall at the current time.
        val startedAt = pairingStartDate ?: InstantProvider.now()
        val event = DevicePairingEvent(
            device,
            startedAt,
            InstantProvider.now(),
            pairingError,
            previouslyPairedDevices
        )
        // The trySend result is not checked.
        pairingEventsChannel.trySend(event)
    }

    companion object {
        private const val PAIRING_RUNNING = "Pairing already running."
        private const val SERVICE_IN_USE = "Remove paired devices failed. At least one device is currently in use by a service."
    }
}
