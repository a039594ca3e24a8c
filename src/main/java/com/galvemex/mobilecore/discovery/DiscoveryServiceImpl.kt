/*
 * Runs one shared Bluetooth discovery session and exposes it as a flow of device lists.
 * startDiscovery either returns the running session's flow or, once permissions are granted,
 * builds a State whose lazy jobs (scanner, advertisement processor, device clean-up and
 * no-subscribers listener) start with the first collector. Devices from the processor are stored
 * in discoveredDevices by address, each change republishes a copied list on
 * internalDiscoveredDevicesFlow, and the clean-up loop drops devices not seen for
 * DEVICE_TIMEOUT_MILLIS. Every access to the session goes through stateMutex. A session ends when
 * its last subscriber leaves, when the flow fails, or on dispose; the next startDiscovery then
 * builds a new one.
 */
package com.galvemex.mobilecore.discovery

import com.galvemex.mobilecore.bluetooth.scan.BluetoothScanner
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.utils.RequiredPermissionsChecker
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.dropWhile
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * As a singleton, every caller shares the single state and allow list held below.
 */
@Singleton
internal class DiscoveryServiceImpl @Inject constructor(
    @Named("IoScope") private val scope: CoroutineScope,
    private val bluetoothScanner: BluetoothScanner,
    private val advertisementProcessorFactory: BluetoothAdvertisementProcessorFactory,
    private val discoveryLogger: DiscoveryLogger,
    internal val clock: Clock,
    private val requiredPermissionsChecker: RequiredPermissionsChecker,
) : DiscoveryService {

    /**
     * Null while no session exists; startDiscovery sets it, resume replaces it with a copy and
     * stopDiscovery clears it.
     */
    private var state: State? = null
    /**
     * Kept as one list object, which createState passes to the processor factory each time a
     * session is built.
     */
    private val allowNamesList: MutableList<String> = ArrayList()
    /**
     * Not reentrant, so nothing that already holds it may lock it again.
     */
    private val stateMutex = Mutex()

    /**
     * The first, lock-protected lookup covers the common case of a running session.
     */
    override suspend fun startDiscovery(): Flow<List<DiscoveredDeviceImpl>> =
        stateWithLockOrNull { startDiscoveryAction() }
            // Already started
            ?: stateMutex.withLock {
                // The state is read again because the lock was released after the first lookup.
                // Another caller may have created a session in between, and building a second one
                // would overwrite it.
                state?.startDiscoveryAction() ?: if (
                    requiredPermissionsChecker.areRequiredPermissionsGranted(
                        RequiredPermissionsChecker.PermissionsUsage.DISCOVERY,
                    )
                ) {
                    // The new session's jobs are lazy, so nothing scans until the returned flow is
                    // collected.
                    val newState = createState()
                    state = newState
                    discoveryLogger.logDiscoveryStarted()
                    newState.discoveredDevicesFlow
                } else {
                    // No state is stored, so the next call checks the permissions again.
                    // Collectors of this flow get MissingBluetoothPermissionsError.
                    createErrorFlow(
                        MissingBluetoothPermissionsError(
                            requiredPermissionsChecker.getMissingPermissionsNames(
                                RequiredPermissionsChecker.PermissionsUsage.DISCOVERY
                            )
                        )
                    )
                }
            }

    override suspend fun setDiscoveryAllowList(allowList: List<String>): Result<Unit> {
        return stateMutex.withLock {
            if (isStarted()) {
                // The allow list cannot change while a session exists.
                Result.failure(DiscoverAlreadyStartedError())
            } else {
                // Clearing and refilling keeps the same list object instead of replacing it.
                allowNamesList.clear()
                allowNamesList.addAll(allowList)
                discoveryLogger.logAllowListSet(allowList)
                Result.success(Unit)
            }
        }
    }

    internal fun isStarted(): Boolean {
        return state != null
    }

    /**
     * Pause the scanning process.
     */
    internal suspend fun pause() {
        // The result is null only when there is no session. This tells "not started" apart from
        // "already paused", which still returns Unit.
        val result = stateWithLockOrNull {
            if (!isPaused(state = this)) {
                deviceCleanUpJob.cancel()
                scannerJob.cancel()
                advertisementProcessorJob.cancel()
                discoveryLogger.logDiscoveryPaused()
            }
        }
        if (result == null) {
            discoveryLogger.logDiscoveryPauseNotStarted()
        }
    }

    /**
     * Resume the scanning process.
     */
    internal suspend fun resume() {
        val result = stateWithLockOrNull {
            if (isPaused(state = this)) {
                // Without this, time spent paused would count against the timeout. For example, a
                // device last seen at 0 and resumed at 30_000 would be removed on the first
                // clean-up tick, because 30_000 ≥ 10_000.
                discoveredDevices.values.forEach { it.lastTimeSeenMillis = clock.currentTimeMillis() }
                // The copy keeps the listener job, both flows, the processor and the device map,
                // and replaces only the three cancelled jobs.
                val newState = copy(
                    scannerJob = createScannerJob(advertisementFlow),
                    deviceCleanUpJob = createDeviceCleanUpJob(),
                    advertisementProcessorJob = createAdvertisementProcessorJob(advertisementProcessor),
                )
                // The new jobs are lazy, and the subscription hook only starts the jobs captured
                // in createState, so they must be started here.
                newState.scannerJob.start()
                newState.deviceCleanUpJob.start()
                newState.advertisementProcessorJob.start()
                discoveryLogger.logDiscoveryResumed()
                // Stored so that a later pause or stop cancels these new jobs.
                state = newState
            }
        }
        if (result == null) {
            discoveryLogger.logDiscoveryResumeNotStarted()
        }
    }

    internal suspend fun dispose() {
        stateWithLockOrNull {
            val message = "DiscoveryService has been disposed"
            // Emitted before stopping so current collectors receive the failure, which
            // createStateMap turns into an exception that ends their collection.
            internalDiscoveredDevicesFlow.emit(Result.failure(Exception(message)))
            stopDiscovery(this)
            discoveryLogger.logDisposed()
        }
    }

    private fun createState(): State {
        val discoveredDevices = LinkedHashMap<String, DiscoveredDeviceImpl>()
        // With replay 1, late subscribers get the latest list at once. DROP_OLDEST means emit
        // never suspends, which matters because every emit here happens while stateMutex is held.
        val internalDiscoveredDevicesFlow = MutableSharedFlow<Result<List<DiscoveredDeviceImpl>>>(
            replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
        )
        // No replay and no buffer: with no collectors an emitted advertisement is dropped,
        // otherwise emit suspends until every collector has taken it.
        val advertisementFlow = MutableSharedFlow<GalvemexBluetoothAdvertisement>()

        val scannerJob = createScannerJob(advertisementFlow)
        val deviceCleanUpJob = createDeviceCleanUpJob()
        // Watches subscribers of the internal flow, which each collection of discoveredDevicesFlow
        // adds.
        val listenForNoSubscribersJob = createListenNoSubscribersJob(internalDiscoveredDevicesFlow.subscriptionCount)

        val advertisementProcessor = advertisementProcessorFactory.create(scope, advertisementFlow, allowNamesList)
        val advertisementProcessorJob = createAdvertisementProcessorJob(advertisementProcessor)

        val discoveredDevicesFlow = internalDiscoveredDevicesFlow
            .onSubscription(
                createStateOnSubscription(scannerJob, deviceCleanUpJob, listenForNoSubscribersJob, advertisementProcessorJob)
            )
            .createStateMap()
            .catch { e ->
                stateWithLockOrNull { createStateErrorAction() }
                discoveryLogger.logDiscoveryStoppedWithError(e)
                throw e
            }

        return State(
            discoveredDevices = discoveredDevices,
            internalDiscoveredDevicesFlow = internalDiscoveredDevicesFlow,
            scannerJob = scannerJob,
            deviceCleanUpJob = deviceCleanUpJob,
            listenForNoSubscribersJob = listenForNoSubscribersJob,
            advertisementFlow = advertisementFlow,
            advertisementProcessor = advertisementProcessor,
            advertisementProcessorJob = advertisementProcessorJob,
            discoveredDevicesFlow = discoveredDevicesFlow,
        )
    }

    private fun createScannerJob(advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>) =
        scope.launch(start = CoroutineStart.LAZY) {
            // The catch operator passes errors from the scan stream to handleScannerError.
            bluetoothScanner.startScan()
                .onEach(createScannerOnEach(advertisementFlow))
                .catch(createScannerCatch())
                .collect()
        }

    private fun createDeviceCleanUpJob() = scope.launch(start = CoroutineStart.LAZY) {
        // Because of the 500 ms tick, a device leaves the list between 10.0 and about 10.5 seconds
        // after it was last seen.
        while (isActive) {
            stateWithLockOrNull { deviceCleanUpAction() }
            // Checks every half second if there are devices to remove
            delay(500)
        }
    }

    private fun createAdvertisementProcessorJob(advertisementProcessor: GalvemexBluetoothAdvertisementProcessor) =
        scope.launch(
            start = CoroutineStart.LAZY
        ) {
            advertisementProcessorJobBody(
                advertisementProcessor = advertisementProcessor,
            )
        }

    private fun createListenNoSubscribersJob(devicesStateFlowSubscriptionCount: StateFlow<Int>) = scope.launch(
        start = CoroutineStart.LAZY
    ) {
        listenNoSubscribersJobBody(
            devicesStateFlowSubscriptionCount = devicesStateFlowSubscriptionCount
        )
    }

    internal suspend fun onAdvertisementReceived(
        advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
        bluetoothAdvertisement: GalvemexBluetoothAdvertisement,
    ) {
        stateWithLockOrNull { onAdvertisementReceivedAction(
            advertisementFlow = advertisementFlow,
            bluetoothAdvertisement = bluetoothAdvertisement,
        ) }
    }

    /**
     * Stops the scanning process, must be called inside a coroutine launched using [Mutex.withLock]
     */
    internal fun stopDiscovery(currentState: State) {
        // The function cannot take the lock itself, because callers already hold it inside
        // stateWithLockOrNull. If the mutex is unlocked, check throws IllegalStateException.
        check(stateMutex.isLocked) { "stopDiscovery must be called inside a lock on stateMutex" }
        currentState.scannerJob.cancel()
        currentState.listenForNoSubscribersJob.cancel()
        currentState.deviceCleanUpJob.cancel()
        currentState.advertisementProcessorJob.cancel()
        // Cancelling the jobs does not complete internalDiscoveredDevicesFlow, so only an emitted
        // failure, as in dispose, ends the current collectors.
        state = null
    }

    /**
     * A new flow is built per call. Nothing is ever emitted into the shared flow; the failure goes
     * straight to each collector on subscription.
     */
    private fun createErrorFlow(error: Throwable) = MutableSharedFlow<Result<List<DiscoveredDeviceImpl>>>(
        replay = 1, onBufferOverflow = BufferOverflow.DROP_OLDEST
    ).onSubscription(
        createErrorFlowOnSubscription(error = error)
    ).createErrorFlowMap()

    internal suspend fun MutableSharedFlow<Result<List<DiscoveredDeviceImpl>>>.emitList(
        newList: Map<String, DiscoveredDeviceImpl>,
    ) {
        // The list holds copies rather than the map's own objects, which resume mutates and the
        // processor job replaces.
        emit(Result.success(newList.values.map { deviceState -> deviceState.copy() }))
    }

    /**
     * Ensures only one thread/coroutine can access the state at a time and returns null when this method is called
     * with no state
     */
    internal suspend fun <T> stateWithLockOrNull(action: suspend State.() -> T) : T? {
        // The action runs while the lock is held. If it locks stateMutex again, for example
        // through this method, it suspends forever.
        return stateMutex.withLock {
            this.state?.action()
        }
    }

    /**
     * Pause cancels the three work jobs but never cancels the no-subscribers listener. After
     * stopDiscovery all four are cancelled, so a stopped state never counts as paused.
     */
    private fun isPaused(state: State): Boolean {
        with(state) {
            return scannerJob.isCancelled &&
                    deviceCleanUpJob.isCancelled &&
                    advertisementProcessorJob.isCancelled &&
                    !listenForNoSubscribersJob.isCancelled
        }
    }

    /**
     * Discovery already runs: the caller shares its flow.
     */
    private fun State.startDiscoveryAction(): Flow<List<DiscoveredDeviceImpl>> = discoveredDevicesFlow

    /**
     * The jobs of a session start with its first subscriber; later subscribers find them running.
     */
    private fun createStateOnSubscription(vararg jobs: Job): suspend FlowCollector<Result<List<DiscoveredDeviceImpl>>>.() -> Unit =
        { jobs.forEach { it.start() } }

    /**
     * A failed list ends the collection with its error.
     */
    private fun <T> Flow<Result<T>>.createStateMap(): Flow<T> = flow { this@createStateMap.collect(StateMapCollector(this)) }

    private fun <T> Flow<Result<T>>.createErrorFlowMap(): Flow<T> = createStateMap()

    private fun createErrorFlowOnSubscription(error: Throwable): suspend FlowCollector<Result<List<DiscoveredDeviceImpl>>>.() -> Unit =
        { emit(Result.failure(error)) }

    private fun State.createStateErrorAction() = stopDiscoveryForState(this)

    private fun createScannerOnEach(
        advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
    ): suspend (GalvemexBluetoothAdvertisement) -> Unit = { handleScannerAdvertisement(advertisementFlow, it) }

    private fun createScannerCatch(): suspend FlowCollector<GalvemexBluetoothAdvertisement>.(Throwable) -> Unit =
        { handleScannerError(it) }

    private suspend fun State.onAdvertisementReceivedAction(
        advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
        bluetoothAdvertisement: GalvemexBluetoothAdvertisement,
    ) = handleAdvertisement(this, bluetoothAdvertisement, advertisementFlow)

    /**
     * Devices not advertised for [DEVICE_TIMEOUT_MILLIS] leave the list.
     */
    private suspend fun State.deviceCleanUpAction() {
        val now = clock.currentTimeMillis()
        // With now = 25_000, a device last seen at 15_000 is removed (10_000 ≥ 10_000), and one
        // seen at 15_001 stays (9_999).
        val outdated = discoveredDevices.filterValues { now - it.lastTimeSeenMillis >= DEVICE_TIMEOUT_MILLIS }.keys
        // Nothing is emitted on ticks that remove no device.
        if (outdated.isNotEmpty()) {
            discoveredDevices.keys.removeAll(outdated)
            internalDiscoveredDevicesFlow.emitList(discoveredDevices)
        }
    }

    /**
     * Each device the processor identified joins the list.
     */
    private suspend fun advertisementProcessorJobBody(advertisementProcessor: GalvemexBluetoothAdvertisementProcessor) {
        advertisementProcessor.discoveredDeviceFlow.collect { device ->
            stateWithLockOrNull {
                // Keyed by address, so a repeat sighting replaces the entry. LinkedHashMap keeps
                // its original position, so the list stays in first-discovery order.
                discoveredDevices[device.bluetoothAddress] = device
                internalDiscoveredDevicesFlow.emitList(discoveredDevices)
            }
        }
    }

    /**
     * Discovery stops once its last subscriber is gone.
     */
    private suspend fun listenNoSubscribersJobBody(devicesStateFlowSubscriptionCount: StateFlow<Int>) {
        // The initial zero before anyone subscribes is skipped. With counts 0, 1, 2, 1, 0, the
        // stop happens at the final 0.
        devicesStateFlowSubscriptionCount.dropWhile { it == 0 }.first { it == 0 }
        // If the session has already ended (state is null), nothing happens.
        stateWithLockOrNull { stopDiscovery(this) }
    }

    private companion object {
        /**
         * Checked by the clean-up loop every 500 ms.
         */
        const val DEVICE_TIMEOUT_MILLIS = 10_000
    }

    /**
     * One session's device map, flows and jobs. resume swaps in jobs through copy, so the other
     * fields are shared between the old and new values.
     */
    internal data class State(
        val discoveredDevices: LinkedHashMap<String, DiscoveredDeviceImpl>,
        val internalDiscoveredDevicesFlow: MutableSharedFlow<Result<List<DiscoveredDeviceImpl>>>,
        val scannerJob: Job,
        val deviceCleanUpJob: Job,
        val listenForNoSubscribersJob: Job,
        val advertisementFlow: MutableSharedFlow<GalvemexBluetoothAdvertisement>,
        val advertisementProcessor: GalvemexBluetoothAdvertisementProcessor,
        val advertisementProcessorJob: Job,
        val discoveredDevicesFlow: Flow<List<DiscoveredDeviceImpl>>,
    )
}
