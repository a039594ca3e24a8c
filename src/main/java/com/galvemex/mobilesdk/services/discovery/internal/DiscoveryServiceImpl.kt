/*
 * Turns a native Bluetooth LE discovery flow into SDK discovery events and a parallel stream of
 * timed discovery records. The start method sets the state to RUNNING and launches a coroutine
 * that collects the native flow. Each emitted device list is diffed against four tracked sets to
 * raise disappeared, discovered, button-pressed and discovered-with-error callbacks. Every
 * discovery, disappearance and error is also pushed into a shared flow with the session start
 * instant and the current instant. The stop method cancels that coroutine, and dispose marks the
 * service disposed and then stops it.
 */
package com.galvemex.mobilesdk.services.discovery.internal

import com.galvemex.mobilecore.bluetooth.scan.BluetoothDisabledError
import com.galvemex.mobilecore.discovery.DiscoverAlreadyStartedError
import com.galvemex.mobilecore.discovery.DiscoveredDevice as NativeDiscoveredDevice
import com.galvemex.mobilecore.discovery.DiscoveredDeviceNameNotAllowedError
import com.galvemex.mobilecore.discovery.DiscoveryError
import com.galvemex.mobilecore.discovery.DiscoveryService as NativeDiscoveryService
import com.galvemex.mobilecore.discovery.DiscoveryStartingError
import com.galvemex.mobilecore.discovery.MissingBluetoothPermissionsError
import com.galvemex.mobilesdk.common.InvalidRequestReason
import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.asyncCond
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.common.internal.syncCond
import com.galvemex.mobilesdk.requiredinterface.RequiredInterface
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.ProductId
import com.galvemex.mobilesdk.services.common.ServiceState
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.contextidlogger.DeviceContextLogger
import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice
import com.galvemex.mobilesdk.services.discovery.DiscoveryEvent
import com.galvemex.mobilesdk.services.discovery.DiscoveryFailureReason
import com.galvemex.mobilesdk.services.discovery.DiscoveryService
import com.galvemex.mobilesdk.services.mobilecore.extensions.toDiscoveredFailureReason
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkCrosIdentification
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkDistributor
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkFittingType
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkHearingSystemType
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkMainBrand
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkPrivateLabel
import com.galvemex.mobilesdk.services.mobilecore.extensions.toSdkSide
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onStart

/**
 * Internal implementation of the discovery service.
 *
 * Handles Bluetooth LE device discovery, including:
 * - Starting/stopping discovery scans
 * - Conversion of native discovered devices to SDK types
 * - Event emission for device discovery, disappearance, button presses, and errors
 * - Whitelist management for filtering discovered devices
 *
 * @property nativeDiscoveryService Native discovery service from mobilecore
 * @property deviceContextLogger Logger for device context information
 * @property scope Coroutine scope for discovery operations
 * @property requiredInterface Required interface for platform-specific integrations
 */
internal class DiscoveryServiceImpl(
    internal val nativeDiscoveryService: NativeDiscoveryService,
    private val deviceContextLogger: DeviceContextLogger,
    private val scope: CoroutineScope,
    requiredInterface: RequiredInterface,
    private val ioDispatcher: CoroutineDispatcher = Dispatchers.IO
): DiscoveryService {

    /**
     * The same handler drives asyncCond and syncCond, the state Observable, and every
     * DiscoveredDevice and cros Observable built in toDiscoveredDevice.
     */
    private val handler = requiredInterface.handler
    /**
     * This is null when there is no app state provider or no settings, and notifyDeviceDiscovered
     * then treats every device as supported.
     */
    private val analyticsSettings = requiredInterface.appStateProvider?.connectionAnalyticsSettings

    /**
     * Set by start and cancelled and cleared by stop; cancelling it ends the collect in
     * startDiscovering.
     */
    private var discoveryJob: Job? = null
    /**
     * Set by start and cleared by stop; notifyDiscoveryEvent uses it as the start of every record
     * and falls back to the current instant when it is null.
     */
    private var discoveryStartDate: Instant? = null
    override var disposed = false
        private set

    /**
     * Holds the devices from the previous native list; any device held here but missing from the
     * next list produces DeviceDisappeared. Membership uses the native type's equals and hashCode.
     */
    private val trackedDevices = mutableSetOf<NativeDiscoveredDevice>()
    /**
     * Because a pressed event fires only when a device newly enters this set, a device reported
     * pressed in the lists [pressed, pressed, released, pressed] yields two events: one on the
     * first list and one on the fourth.
     */
    private val trackedPressedDevices = mutableSetOf<NativeDiscoveredDevice>()
    /**
     * Devices whose errorInDiscovery was non-null in the previous list, so the error handling runs
     * once per device rather than once per list.
     */
    private val trackedDevicesWithError = mutableSetOf<NativeDiscoveredDevice>()
    /**
     * Devices without a discovery error in the previous list; a device reappearing here after an
     * error list counts as newly discovered again.
     */
    private val trackedDevicesWithoutError = mutableSetOf<NativeDiscoveredDevice>()

    /**
     * There is no replay and 10 extra slots with DROP_OLDEST, so tryEmit never suspends or fails.
     * Late collectors miss earlier records, and a slow collector loses the oldest ones once more
     * than 10 are pending.
     */
    private val _deviceDiscoveryEventFlow = MutableSharedFlow<DeviceDiscoveryEvent>(
        replay = 0,
        extraBufferCapacity = 10,
        onBufferOverflow = BufferOverflow.DROP_OLDEST
    )

    /**
     * Observable flow of device discovery events.
     *
     * Emits events when devices are discovered, lost, or encounter errors during discovery.
     */
    val deviceDiscoveryEventFlow: SharedFlow<DeviceDiscoveryEvent> = _deviceDiscoveryEventFlow

    /**
     * Starts as STOPPED. start, stop and the error path each write two states back to back, so
     * observers can see STARTING then RUNNING, or STOPPING then STOPPED.
     */
    override val state: Observable<ServiceState> = Observable(ServiceState.STOPPED, handler)

    /**
     * Starts Bluetooth LE device discovery.
     *
     * Launches a background job that scans for nearby hearing devices and emits discovery events.
     * The scan continues until [stop] is called or a fatal error occurs.
     *
     * @param event Callback invoked for each discovery event (device found, lost, error)
     * @param callback Optional callback invoked when discovery starts or fails to start
     */
    override fun start(
        event: (DiscoveryEvent) -> Unit,
        callback: ((result: AsyncResult<Unit, SMError>) -> Unit)?
    ) = asyncCond(handler) {
        // Only STOPPED permits a start; STARTING, RUNNING and STOPPING all get an
        // OperationInProgress record and an InvalidState failure.
        if (state.value == ServiceState.STOPPED) {
            state.value = ServiceState.STARTING
            // RUNNING is set before the native scan begins; success is reported only later from
            // onStart, and a failure in catch returns the state to STOPPED.
            state.value = ServiceState.RUNNING
            discoveryStartDate = InstantProvider.now()

            // The launched job collects until it is cancelled by stop or the native flow ends or
            // throws.
            discoveryJob = scope.launch {
                startDiscovering(event, callback)
            }
        } else {
            notifyDiscoveryError(DeviceDiscoveryError.OperationInProgress)
            callback?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(DISCOVERY_RUNNING))))
        }
    }

    private suspend fun startDiscovering(
        discoveryEvent: (DiscoveryEvent) -> Unit,
        callback: ((result: AsyncResult<Unit, SMError>) -> Unit)?
    ) {
        // Each emission is treated as the full current device list, since devices absent from it
        // are reported as disappeared.
        nativeDiscoveryService.startDiscovery()
            .onStart {
                // Clearing at collection start makes devices left over from a previous session be
                // reported again as new. The success callback fires here, before the first list
                // arrives.
                trackedDevices.clear()
                trackedPressedDevices.clear()
                trackedDevicesWithoutError.clear()
                trackedDevicesWithError.clear()
                callback?.invoke(AsyncResult.Success(Unit))
            }
            .onEach {
                handleDiscoveredDevices(it, discoveryEvent)
            }
            .catch { error ->
                state.value = ServiceState.STOPPING
                state.value = ServiceState.STOPPED
                // Only Bluetooth-off and already-started errors are also recorded in the event
                // flow; all other errors reach only the callback.
                if (error is BluetoothDisabledError) {
                    notifyDiscoveryError(DeviceDiscoveryError.BluetoothAdapterTurnedOff)
                } else if (error is DiscoverAlreadyStartedError) {
                    notifyDiscoveryError(DeviceDiscoveryError.OperationInProgress)
                }

                // DiscoveryError subtypes map to DiscoveryFailure with a matching reason, for
                // example MissingBluetoothPermissionsError becomes InsufficientAppPermissions. Any
                // other throwable becomes InternalError carrying its message, or "Internal error"
                // when the message is null.
                val sdkError =
                    if (error is DiscoveryError) {
                        val failureReason = when (error) {
                            is DiscoverAlreadyStartedError -> DiscoveryFailureReason.DiscoveryInProgress()
                            is DiscoveryStartingError -> DiscoveryFailureReason.BleScanError()
                            is MissingBluetoothPermissionsError -> DiscoveryFailureReason.InsufficientAppPermissions()
                        }
                        SMError.DiscoveryFailure(failureReason)
                    } else {
                        SMError.InternalError(error.message ?: "Internal error")
                    }
                // Since onStart already reported success, a caller can receive Success first and
                // then this Failure for the same start.
                callback?.invoke(AsyncResult.Failure(sdkError))
            }.collect()
    }

    private fun handleDiscoveredDevices(
        discoveredDevices: List<NativeDiscoveredDevice>,
        discoveryEvent: (DiscoveryEvent) -> Unit
    ) {
        // Converting to a set drops duplicate entries, so one device in a list yields at most one
        // event of each kind.
        val devices = discoveredDevices.toSet()

        // Disappearance is checked first, then discovery, button presses and errors. Each step
        // compares against its own tracked set and then refreshes it so the next list is compared
        // with this one.
        sendDeviceDisappearedEvents(devices, discoveryEvent)
        sendDeviceDiscoveredEvents(devices, discoveryEvent)
        sendDeviceButtonPressedEvents(devices, discoveryEvent)
        sendDeviceDiscoveredWithErrorEvents(devices, discoveryEvent)
    }

    private fun sendDeviceButtonPressedEvents(
        devices: Set<NativeDiscoveredDevice>,
        discoveryEvent: (DiscoveryEvent) -> Unit
    ) {
        // Only the pressed subset is compared, so releasing the button simply drops the device
        // from the tracked pressed set without any event.
        val discoveredPressedDevices = devices.filter { it.isButtonPressed }.toSet()
        discoveredPressedDevices.subtract(
            trackedPressedDevices
        ).forEach { device ->
            toDiscoveredDevice(device)?.let { sdkDevice ->
                discoveryEvent.invoke(DiscoveryEvent.DeviceButtonPressed(sdkDevice, device.bluetoothAddress))
            }
        }
        // Refreshing with the current pressed subset is what allows a later press to fire again
        // after a release.
        setDevices(trackedPressedDevices, discoveredPressedDevices)
    }

    private fun sendDeviceDiscoveredWithErrorEvents(
        devices: Set<NativeDiscoveredDevice>,
        discoveryEvent: (DiscoveryEvent) -> Unit
    ) {
        // Every newly errored device, including one whose name is not allowed, is first recorded
        // through notifyDeviceDiscovered.
        val discoveredDevicesWithError = devices.filter { it.errorInDiscovery != null }.toSet()
        discoveredDevicesWithError.subtract(
            trackedDevicesWithError
        ).forEach { device ->
            notifyDeviceDiscovered(toDiscoveredDevice(device), device)
            val error = device.errorInDiscovery
            // A disallowed name is only logged at verbose level and gets no callback event.
            if (error is DiscoveredDeviceNameNotAllowedError) {
                PrivacyLoggerImpl.verbose(TAG, Public("${error.message}"))
                return@forEach
            }

            if (error != null) {
                // This event is sent even when no descriptor could be converted, in which case its
                // device field is null.
                discoveryEvent.invoke(
                    DiscoveryEvent.DeviceDiscoveredWithError(
                        bluetoothAddress = device.bluetoothAddress,
                        bluetoothName = device.bluetoothName,
                        device = toDiscoveredDevice(device),
                        error = SMError.DiscoveredDeviceFailure(error.toDiscoveredFailureReason()!!),
                    )
                )
            }
        }
        // Refreshing this set means a device that keeps the same error across lists is reported
        // only once.
        setDevices(trackedDevicesWithError, discoveredDevicesWithError)
    }

    private fun sendDeviceDiscoveredEvents(
        devices: Set<NativeDiscoveredDevice>,
        discoveryEvent: (DiscoveryEvent) -> Unit
    ) {
        // A device enters this subset only while errorInDiscovery is null.
        val devicesWithoutError = devices.filter { it.errorInDiscovery == null }.toSet()
        devicesWithoutError.subtract(
            trackedDevicesWithoutError
        ).forEach { device ->
            val deviceDescriptor = toDiscoveredDevice(device)
            // The discovery record is emitted even when conversion returned null, and such a
            // device counts as supported.
            notifyDeviceDiscovered(deviceDescriptor, device)
            // The callback event and the context log both require a converted device.
            deviceDescriptor?.let { dev ->
                discoveryEvent.invoke(
                    DiscoveryEvent.DeviceDiscovered(dev, device.bluetoothAddress)
                )
                // The context is handed to the logger each time a device is newly discovered
                // without error; whether it is actually logged is decided by
                // logDeviceContextIfChanged.
                deviceContextLogger.logDeviceContextIfChanged(dev)
            }
        }
        setDevices(trackedDevicesWithoutError, devicesWithoutError)
    }

    private fun sendDeviceDisappearedEvents(
        devices: Set<NativeDiscoveredDevice>,
        discoveryEvent: (DiscoveryEvent) -> Unit
    ) {
        // This uses the full tracked set regardless of error or press state; the event's device is
        // null when the native device has no descriptor.
        trackedDevices.subtract(devices).forEach { device ->
            discoveryEvent.invoke(
                DiscoveryEvent.DeviceDisappeared(
                    toDiscoveredDevice(device),
                    device.bluetoothAddress,
                )
            )
            notifyDeviceDisappeared(device)
        }
        setDevices(trackedDevices, devices)
    }

    /**
     * Stops Bluetooth LE device discovery.
     *
     * Cancels the discovery job and stops emitting discovery events.
     *
     * @param callback Optional callback invoked when discovery stops or fails to stop
     */
    override fun stop(callback: ((AsyncResult<Unit, SMError>) -> Unit)?) = asyncCond(handler) {
        // Any state other than STOPPED is stopped, including STARTING and STOPPING.
        if (state.value == ServiceState.STOPPED) {
            callback?.invoke(AsyncResult.Failure(SMError.InvalidRequest(InvalidRequestReason.InvalidState(
                DISCOVERY_NOT_RUNNING))))
        } else {
            // Cancelling ends the collection without running catch's error mapping here; tracked
            // sets keep their contents until the next start clears them in onStart.
            discoveryJob?.cancel()
            discoveryJob = null
            // This must run before discoveryStartDate is cleared: the OperationAborted record then
            // carries the session start, whereas clearing first would stamp it with the current
            // instant.
            notifyDiscoveryError(DeviceDiscoveryError.OperationAborted)
            discoveryStartDate = null
            state.value = ServiceState.STOPPING
            state.value = ServiceState.STOPPED
            callback?.invoke(AsyncResult.Success(Unit))
        }
    }

    /**
     * Sets the allow list used by the native discovery.
     *
     * Must be called when discovery is stopped.
     *
     * @param whitelist Entries of the allow list
     * @throws SMException if the native discovery rejects the allow list
     */
    override fun setWhitelist(whitelist: ArrayList<String>) = syncCond(handler) {
        // runBlocking on the IO dispatcher blocks the calling thread until the native call
        // returns. Every failure, whatever its cause, is reported as InvalidState with
        // WHITELIST_NOT_SET.
        runBlocking(ioDispatcher) {
            val result = nativeDiscoveryService.setDiscoveryAllowList(whitelist)
            if (result.isFailure) {
                throw SMException(
                    SMError.InvalidRequest(
                        InvalidRequestReason.InvalidState(
                            WHITELIST_NOT_SET
                        )
                    )
                )
            }
        }
    }

    /**
     * Disposes of the discovery service resources.
     *
     * Stops any ongoing discovery operations and marks the service as disposed.
     */
    override fun dispose() {
        syncCond(handler) {
            // disposed is set first; if the service is already stopped, stop(null) returns its
            // failure to a null callback and nothing else happens.
            disposed = true
            stop(null)
        }
    }

    private fun toDiscoveredDevice(nativeDevice: NativeDiscoveredDevice?): DiscoveredDevice? {
        // A null native device or a device without a descriptor yields null, which callers handle
        // separately: skipped for button events and passed on as null for error and disappearance
        // events.
        val deviceDescriptor = nativeDevice?.deviceDescriptor ?: return null

        return DiscoveredDevice(
            binauralGroupId = deviceDescriptor.binauralGroupId?.value,
            bluetoothName = nativeDevice.bluetoothName ?: "",
            hearingSystemType = deviceDescriptor.hearingSystemType.toSdkHearingSystemType(deviceDescriptor.binauralGroupId),
            crosIdentification = Observable(
                deviceDescriptor.crosIdentification?.toSdkCrosIdentification() ?: CrosIdentification.NO_CROS,
                handler
            ),
            mainBrand = deviceDescriptor.mainBrand.toSdkMainBrand(),
            deviceLabel = deviceDescriptor.deviceLabel.toString(),
            privateLabel = deviceDescriptor.privateLabel.toSdkPrivateLabel(),
            distributor = deviceDescriptor.distributor?.toSdkDistributor() ?: Distributor.UNKNOWN,
            fittingType = deviceDescriptor.fittingType.toSdkFittingType(deviceDescriptor.locked),
            productId = ProductId(deviceDescriptor.productId.toString()),
            serialNumber = deviceDescriptor.serialNumber.toString(),
            fittingSide = deviceDescriptor.fittingSide.toSdkSide(),
            handler = handler,
            nativeDevice = nativeDevice
        )
    }

    private fun notifyDeviceDiscovered(device: DiscoveredDevice?, nativeDevice: NativeDiscoveredDevice) {
        val analytics = analyticsSettings
        // The app callback decides support only when both a converted device and analytics
        // settings exist.
        val isDeviceSupported = if (device != null && analytics != null) {
            analytics.isDeviceSupportedByApp.invoke(device)
        } else {
            true // Without a converted device or analytics settings, the device counts as supported.
        }

        val eventType = if (isDeviceSupported) {
            DeviceDiscoveryEventType.Discovered(nativeDevice)
        } else {
            DeviceDiscoveryEventType.DiscoveredUnsupported(nativeDevice)
        }
        notifyDiscoveryEvent(eventType)
    }

    private fun notifyDeviceDisappeared(device: NativeDiscoveredDevice) {
        notifyDiscoveryEvent(DeviceDiscoveryEventType.Disappeared(device))
    }

    private fun notifyDiscoveryError(error: DeviceDiscoveryError) {
        notifyDiscoveryEvent(DeviceDiscoveryEventType.Error(error))
    }

    private fun notifyDiscoveryEvent(eventType: DeviceDiscoveryEventType) {
        // Records emitted outside a session, for example OperationInProgress from a second start
        // with no session date set, get start and end instants that are both the current time.
        val startDate = discoveryStartDate ?: InstantProvider.now()
        // The boolean result of tryEmit is ignored, which is possible because the DROP_OLDEST
        // buffer always accepts the value.
        _deviceDiscoveryEventFlow.tryEmit(DeviceDiscoveryEvent(
            type = eventType,
            startDate = startDate,
            endDate = InstantProvider.now()
        ))
    }

    /** Messages for invalid request failures */
    companion object {
        /**
         * These messages are wrapped in InvalidState failures by setWhitelist, stop and start.
         */
        private const val WHITELIST_NOT_SET = "Can not set whitelist while discovery is running."
        private const val DISCOVERY_NOT_RUNNING = "Discovery is not running"
        private const val DISCOVERY_RUNNING = "Discovery already running."
    }
}
