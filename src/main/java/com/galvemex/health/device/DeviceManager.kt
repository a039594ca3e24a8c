/*
 * Tracks a fixed set of HCHealthDevice instances, pairing each with a DeviceDataService and a
 * DeviceInternal entry keyed by serial number. At construction it builds those entries, saves them
 * through DataStorage and starts collecting each device's connection-state flow. Each CONNECTED or
 * DISCONNECTED emission updates the entry, republishes the sorted list on devicesObservable and
 * then notifies registered connection observers. The read-side views (devicesInfo, deviceServices,
 * connectedDevice and the rest) are rebuilt on every call from the map sorted by
 * deviceInternalComparator. readAndUpdatePhoneEarData re-queries every device and replaces the map
 * only when some entry changed; dispose stops the collectors.
 */
package com.galvemex.health.device

import com.galvemex.health.features.SupportedFeaturesHandler
import com.galvemex.health.model.DeviceInfo
import com.galvemex.health.model.DeviceInternal
import android.os.Handler
import com.galvemex.health.common.Result
import com.galvemex.health.common.map
import com.galvemex.health.component.DeviceConnectionNotifier
import com.galvemex.health.component.DeviceConnectionObserver
import com.galvemex.health.component.DeviceConnectionState
import com.galvemex.health.component.service.sync.HealthError
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.service.DeviceDataService
import com.galvemex.health.device.service.DeviceDataServiceImpl
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toFailureResult
import com.galvemex.health.extensions.asDebugMessages
import com.galvemex.health.features.DeviceObjectsHelper
import com.galvemex.health.features.supportsPhoneEar
import com.galvemex.health.logger.logD
import com.galvemex.health.logger.debugging.DebugMessage
import com.galvemex.health.storage.reader.DataStorage
import com.galvemex.health.utils.BuildConfigHelper
import com.galvemex.health.utils.observable.Observable
import com.galvemex.health.utils.observable.RegularObservable
import java.util.NoSuchElementException
import java.util.SortedSet
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

private const val TAG = "DeviceManager"

private const val DEBUG_MESSAGE_DEVICE_PREFIX = "Device "

/**
 * Comparator to sort devices in following way:
 * Primary criteria: connected devices come first, then phone-ear devices, then by serial number.
 */
internal val deviceInternalComparator = Comparator<DeviceInternal> { s, t ->
    compareValuesBy(
        s,
        t,
        { - it.isConnected.compareTo(true) },
        { - it.isPhoneEar.compareTo(true) },
        { it.serialNumber },
    )
}

/**
 * @param device Device which information should be updated
 *
 * @return the previous DeviceInternal value associated with the [DeviceInternal.serialNumber], if any
 */
internal fun MutableMap<String, DeviceInternal>.updateItem(device: DeviceInternal): DeviceInternal? =
    put(device.serialNumber, device)

/**
 * Returns all device with health-supported features.
 *
 * @receiver The DeviceManager instance
 * @param featuresHandler SupportedFeaturesHandler instance to check about the support feature for the device
 */
internal fun DeviceManager.getHealthSupportedDeviceSet(featuresHandler: SupportedFeaturesHandler): Set<DeviceInfo> =
    devicesInfo.filter {
        // Keeps the sorted order of devicesInfo until toSet(), whose insertion-ordered set
        // preserves it.
        featuresHandler.isAnyHealthLogFeatureSupported(it.serialNumber)
    }.toSet()

internal class DeviceManager(
    handler: Handler,
    coroutineContext: CoroutineContext,
    val devices: Set<HCHealthDevice>,
    private val dataStorage: DataStorage,
    private val deviceObjectsHelper: DeviceObjectsHelper,
    private val connectionNotifier: DeviceConnectionNotifierImpl = DeviceConnectionNotifierImpl(),
) : DeviceConnectionObserver, DeviceConnectionNotifier by connectionNotifier {
    // Child coroutines launched here, the flow collectors and the onConnected work, all stop when
    // dispose() cancels this scope.
    private val scope: CoroutineScope = CoroutineScope(coroutineContext)

    // Holds one entry per serial number, so a later put for the same serial replaces the entry.
    private val deviceInternalMap = mutableMapOf<String, DeviceInternal>()

    // Property initializers run in declaration order, so deviceInternalMap is still empty here and
    // the observable starts as an empty list until init calls resetDevicesToObservable().
    val devicesObservable: Observable<List<DeviceInternal>> =
        RegularObservable(
            synchronizedObject = getSortedDeviceInternalSet().toMutableList(),
            observersHandler = handler,
        )

    // This must stay declared above init, which fills it; a property placed after init would not
    // yet be initialized when init runs.
    private val _deviceServices = mutableMapOf<String, DeviceDataService>()

    init {
        // Blocks the constructing thread until every entry is built and stored, so the object is
        // fully populated before the collectors start.
        runBlocking {
            // Create device data service instances
            devices.forEach {
                val deviceDataService = DeviceDataServiceImpl(it)
                _deviceServices[it.serialNumber] = deviceDataService

                val deviceInternal =
                    DeviceInternal(
                        healthDevice = it,
                        isPhoneEar = dataStorage.getPhoneEarState(it.serialNumber),
                        isConnected = it.isConnected,
                    )
                deviceInternalMap[deviceInternal.serialNumber] = deviceInternal
            }
            storeCurrentDevices()
        }
        // Publishes the now-populated sorted list.
        resetDevicesToObservable()

        // Start listening for device connection changes
        scope.launch {
            // Each launchIn(this) starts a separate child collector, so the devices' flows are
            // observed concurrently rather than one after another.
            devices.forEach { device ->
                device.connectionState.onEach { connectionState ->
                    when (connectionState) {
                        DeviceConnectionState.CONNECTED -> onConnected(device)
                        DeviceConnectionState.DISCONNECTED -> onDisconnected(device)
                    }
                }.launchIn(this)
            }
        }
    }

    // Because the comparator ends on serialNumber and the map holds one entry per serial, no two
    // entries compare equal and none are dropped by the sorted set.
    private fun getSortedDeviceInternalSet(): SortedSet<DeviceInternal> = deviceInternalMap.values.toSortedSet(deviceInternalComparator)

    // The map follows devicesInfo order; devices without a registered service, possible after
    // setDeviceServices, are left out.
    val deviceServices: Map<DeviceInfo, DeviceDataService> get() =
        devicesInfo
            .mapNotNull { deviceInfo -> _deviceServices[deviceInfo.serialNumber]?.let { deviceInfo to it } }
            .toMap()

    val devicesInfo: List<DeviceInfo> get() = getSortedDeviceInternalSet().map { it.deviceInfo }

    // Returns the first phone-ear device in sorted order; connected ones sort first, but if none
    // is connected a disconnected phone-ear device is returned.
    val connectedPhoneEar: DeviceInfo? get() = devicesInfo.firstOrNull { it.isPhoneEar }

    // Returns the head of the sorted list: a connected device if any exists, otherwise a
    // disconnected one, and null only when there are no devices.
    val connectedDevice: DeviceInfo? get() = devicesInfo.firstOrNull()

    // The map key is the serial number, so only serials registered in init or by setDeviceServices
    // resolve.
    fun getDeviceService(serialNumber: String): DeviceDataService =
        _deviceServices[serialNumber]
            ?: throw NoSuchElementException("DeviceDataService is requested for not provided to Comp device. Should never occur!")

    // Turns the missing-serial exception into null for callers that treat unknown devices as a
    // no-op.
    fun getDeviceServiceOrNull(serialNumber: String): DeviceDataService? =
        try {
            getDeviceService(serialNumber)
        } catch (e: NoSuchElementException) {
            null
        }

    val disconnectedDevices: List<DeviceInfo> get() =
        getSortedDeviceInternalSet()
            .filter { !it.isConnected }
            .map { it.deviceInfo }

    override fun onConnected(device: HCHealthDevice) {
        // Connection events for serials without a service are ignored entirely.
        val deviceDataService = getDeviceServiceOrNull(device.serialNumber) ?: return

        logD(
            "DeviceManager",
            DebugMessage.publicMessage("[DeviceManager] on device(serial = "),
            DebugMessage.serialNumberMessage(device.serialNumber),
            DebugMessage.publicMessage(") connected"),
        )
        // The device read is suspending, so the rest of the update runs asynchronously after this
        // method returns.
        scope.launch {
            val healthDeviceState = readHealthDeviceState(device.serialNumber, deviceDataService)
            val deviceInternal =
                DeviceInternal(
                    healthDevice = device,
                    isPhoneEar = healthDeviceState.successOrNull?.result?.isPhoneEar ?: false,
                    isConnected = healthDeviceState.successOrNull?.result?.isConnected ?: false,
                )
            // The map and observable are updated before observers are notified, so notified
            // observers can read the new state.
            dataStorage.saveDevice(deviceInternal.deviceInfo)
            deviceInternalMap.updateItem(deviceInternal)
            resetDevicesToObservable()
            logD("DeviceManager", DebugMessage.publicMessage("[DeviceManager] Devices ordered list:"))
            devicesInfo.forEach {
                logD("DeviceManager", DebugMessage.publicMessage("[DeviceManager] "), DebugMessage.privateMessage(it))
            }
            connectionNotifier.notifyObserversOnConnection(device)
        }
    }

    override fun onDisconnected(device: HCHealthDevice) {
        // As in onConnected, unknown serials are ignored; unlike onConnected, nothing is saved to
        // DataStorage here.
        getDeviceServiceOrNull(device.serialNumber)
            ?.also {
                logD(
                    "DeviceManager",
                    DebugMessage.publicMessage("[DeviceManager] on device(serial = "),
                    DebugMessage.serialNumberMessage(device.serialNumber),
                    DebugMessage.publicMessage(") disconnected"),
                )
                setDeviceDisconnected(device)
                resetDevicesToObservable()
                connectionNotifier.notifyObserversOnDisconnection(device)
            }
    }

    // Pure delegation to DataStorage; the in-memory entries are unaffected.
    suspend fun turnOffSyncForAllKnownDevices() {
        dataStorage.turnOffSyncForAllKnownDevices()
    }

    /**
     * This method is to detect which device is set as phone earSide at the time moment.
     *
     * @return Map of all devices that are provided to Comp and received the phone ear property
     */
    suspend fun readAndUpdatePhoneEarData(): Map<DeviceInfo, Result<Unit>> {
        val deviceInternalRefreshed = mutableListOf<DeviceInternal>()
        val channelingResultsMap =
            mutableMapOf<String, Result<Unit>>()

        // Iterates the registered services, not the entries, and records results only for serials
        // that also have an entry in deviceInternalMap.
        _deviceServices.forEach { (serialNumber, deviceDataService) ->
            val healthDeviceState = readHealthDeviceState(serialNumber, deviceDataService)
            deviceInternalMap[serialNumber]?.let { deviceInternal ->
                deviceInternalRefreshed.add(
                    deviceInternal.copy(
                        isPhoneEar = healthDeviceState.successOrNull?.result?.isPhoneEar ?: false,
                        isConnected = healthDeviceState.successOrNull?.result?.isConnected ?: false,
                    ),
                )
                // map { Unit } keeps a Failure as is and discards the state of a Success, so
                // callers see only whether each read succeeded.
                channelingResultsMap[deviceInternal.serialNumber] = healthDeviceState.map { Unit }
            }
        }

        updateDevicesIfNeeded(deviceInternalRefreshed)

        try {
            // Keys follow the sorted order of entries after updateDevicesIfNeeded; an entry
            // without a recorded result trips the !! below.
            return getSortedDeviceInternalSet().associate { deviceInternal ->
                val deviceInfo = deviceInternal.deviceInfo
                val result = channelingResultsMap[deviceInfo.serialNumber]!!
                deviceInfo to result
            }
        } catch (e: Exception) {
            // Debug builds rethrow unchanged; other builds turn the NullPointerException from !!
            // into NoSuchElementException and rethrow anything else as is.
            if (BuildConfigHelper.DEBUG) {
                // Rethrow as is on debug builds
                throw e
            }
            throw when (e) {
                is NullPointerException -> NoSuchElementException("The required key is missing in the map.")
                else -> e
            }
        }
    }

    suspend fun storeCurrentDevices() {
        devicesInfo.forEach {
            logD("DeviceManager", DebugMessage.publicMessage("[DeviceManager] "), DebugMessage.privateMessage(it))
        }
        // The UNKNOWN_DEVICE marker is saved alongside the real devices on each call.
        dataStorage.saveDevice(UNKNOWN_DEVICE)
        dataStorage.saveDevices(devices = devicesInfo.toSet())
    }

    // The notifier is cleared first and then the scope is cancelled; coroutines launched later on
    // the cancelled scope do not run their body.
    fun dispose() {
        // This clears connection observers and cancels the flow collectors started in init.
        connectionNotifier.unregisterAllConnectionObservers()
        scope.cancel()
    }

    // Replaces the map only if some current entry has no equal in the refreshed list.
    private suspend fun updateDevicesIfNeeded(deviceInternalRefreshed: List<DeviceInternal>) {
        // Subtraction uses the entries' equals; for example, with devices A and B where only B's
        // phone-ear flag flipped, the old B remains, so the set is non-empty and the map is
        // replaced.
        val newDeviceInfoSorted = getSortedDeviceInternalSet() - deviceInternalRefreshed
        if (newDeviceInfoSorted.isNotEmpty()) {
            setSortedDevices(deviceInternalRefreshed)
            resetDevicesToObservable()
            logD("DeviceManager", DebugMessage.publicMessage("[DeviceManager] Devices ordered list:"))
            storeCurrentDevices()
        }
    }

    // Serials without an entry are left untouched; only isConnected is changed, phone-ear keeps
    // its last value.
    private fun setDeviceDisconnected(device: HCHealthDevice) {
        deviceInternalMap[device.serialNumber]?.let {
            deviceInternalMap.updateItem(
                it.copy(isConnected = false),
            )
        }
    }

    private suspend fun readHealthDeviceState(
        serialNumber: String,
        deviceDataService: DeviceDataService,
    ): Result<HealthDeviceState> {
        logD(
            "DeviceManager",
            DebugMessage.publicMessage("Start reading state of device "),
            DebugMessage.serialNumberMessage(serialNumber),
        )
        // Connection state is read from the device object at call time, independent of the
        // phone-ear read below.
        val isConnected = deviceDataService.hcHealthDevice.isConnected
        logD(
            "DeviceManager",
            DebugMessage.publicMessage("Device "),
            DebugMessage.serialNumberMessage(serialNumber),
            DebugMessage.publicMessage(" isConnected = "),
            DebugMessage.privateMessage(isConnected),
        )
        val isPhoneEarResult: Result<HealthDeviceState> =
            try {
                val isPhoneEar =
                    if (!deviceObjectsHelper.supportsPhoneEar(deviceDataService.hcHealthDevice)) {
                        logD(
                            "DeviceManager",
                            DebugMessage.publicMessage("Device "),
                            DebugMessage.serialNumberMessage(serialNumber),
                            DebugMessage.publicMessage(" does not support isPhoneEar attribute, considered as isPhoneEar = false"),
                        )
                        false
                    } else {
                        val phoneEarSide = deviceDataService.readPhoneEarSide()
                        phoneEarSide.isPhoneEarSide.also {
                            logD(
                                "DeviceManager",
                                DebugMessage.publicMessage("Device "),
                                DebugMessage.serialNumberMessage(serialNumber),
                                DebugMessage.publicMessage(" isPhoneEar = $it"),
                            )
                        }
                    }
                Result.Success(HealthDeviceState(isConnected = isConnected, isPhoneEar = isPhoneEar))
            } catch (e: DeviceCommunicationException) {
                logD(
                    "DeviceManager",
                    DebugMessage.publicMessage("Error occurred during reading of isPhoneEar attribute, considered as isPhoneEar = false.\n"),
                    *e.asDebugMessages(),
                )
                // An OperationFailure reason is treated as a successful read with phone-ear false,
                // while any other communication error becomes a Failure result; exceptions of
                // other types are not caught and propagate after the finally log.
                if (e.isOperationFailure()) {
                    Result.Success(HealthDeviceState(isConnected = isConnected, isPhoneEar = false))
                } else {
                    e.toFailureResult()
                }
            } finally {
                logD(
                    "DeviceManager",
                    DebugMessage.publicMessage("Complete reading state of device "),
                    DebugMessage.serialNumberMessage(serialNumber),
                )
            }
        return isPhoneEarResult
    }

    // True only when healthError is a CommunicationFailure whose reason is OperationFailure; any
    // other error type or reason yields false.
    private fun DeviceCommunicationException.isOperationFailure(): Boolean =
        (healthError as? HealthError.CommunicationFailure)?.reason is HealthError.CommunicationFailureReason.OperationFailure

    private fun resetDevicesToObservable() {
        // Assigns a fresh list each time, so observers never share a list with later updates.
        devicesObservable.value = getSortedDeviceInternalSet().toMutableList()
    }

    // Replaces the services wholesale; entries in deviceInternalMap and the observable are not
    // touched, so lookups for serials absent from inputServices start returning null or throwing.
    fun setDeviceServices(inputServices: Map<String, DeviceDataService>) {
        _deviceServices.clear()
        _deviceServices.putAll(inputServices)
    }

    /**
     * @return reordered [inputDevices]
     */
    fun setSortedDevices(inputDevices: List<DeviceInternal>): Map<String, DeviceInternal> {
        // If two inputs share a serial number, the later one wins.
        val reorderedDeviceMap = inputDevices.associateBy { it.serialNumber }
        // Clearing before putAll means devices missing from inputDevices are dropped from the
        // manager.
        deviceInternalMap.clear()
        deviceInternalMap.putAll(reorderedDeviceMap)
        return reorderedDeviceMap
    }

    companion object {
        const val UNKNOWN_DEVICE = "UNKNOWN"
    }
}
