/*
 * Turns a stream of Bluetooth advertisements into discovered-device results that are emitted on a
 * shared flow. Each new address becomes a PendingDevice, which is stored in a map keyed by address
 * and put on a priority queue; later advertisements for that address only refresh its signal
 * strength and last-seen time. A worker loop takes devices from the queue and drops stale ones.
 * For the rest it connects, reads the name, descriptor and ear side, and emits a success or
 * failure DiscoveredDeviceImpl. Retryable failures requeue the device at a lower priority, up to a
 * try limit. A mutex guards the map because the advertisement listener, the worker and the
 * unsubscription handler all touch it.
 */
package com.galvemex.mobilecore.discovery

import android.bluetooth.BluetoothDevice

import com.galvemex.mobilecore.BimodalDeviceBlocking
import com.galvemex.mobilecore.bluetooth.gatt.GattActionError
import com.galvemex.mobilecore.bluetooth.gatt.GattActionErrorCode
import com.galvemex.mobilecore.bluetooth.scan.GalvemexBluetoothAdvertisement
import com.galvemex.mobilecore.common.Clock
import com.galvemex.mobilecore.device.UnpairedOperationsFactory
import com.galvemex.mobilecore.device.descriptor.DeviceDescriptor
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.utils.PriorityQueue
import com.galvemex.mobilecore.utils.TimeoutError
import com.galvemex.mobilecore.utils.findCause

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.onSubscription
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * The scope is only used by the onSubscription handler; a non-empty allowNamesList limits which
 * device names may be read to the end.
 */
internal class GalvemexBluetoothAdvertisementProcessor @AssistedInject constructor(
    @Assisted private val scope: CoroutineScope,
    @Assisted val advertisementFlow: Flow<GalvemexBluetoothAdvertisement>,
    @Assisted val allowNamesList: List<String>,
    private val queue: PriorityQueue<PendingDevice>,
    private val infoAccessRepository: InfoAccessRepository,
    private val unpairedOperationsFactory: UnpairedOperationsFactory,
    private val discoveryLogger: DiscoveryLogger,
    private val bimodalDeviceBlocking: BimodalDeviceBlocking,
    private val clock: Clock,
) {

    companion object {
        // A queued device not seen for this long is dropped instead of being initialized.
        private const val REMOVE_AFTER_TIMEOUT_MILLIS = 5_000
        // When a device is connecting, this is the amount of tries that will perform before removing it.
        private const val MAX_TRIES = 5

        /**
         * Subtracted once per try from rssi to form a device's priority; for example, rssi -60
         * with 2 tries gives -60 - 20 = -80.
         */
        private const val PRIORITY_PENALTY = 10
    }

    /**
     * Stores the devices that are in the process of being initialized.
     */
    private var pendingDevices = mutableMapOf<String, PendingDevice>()
    /**
     * Serialises access to pendingDevices between the advertisement collector, the worker loop and
     * the code that clears the map when subscribers leave.
     */
    private val pendingDevicesMutex = Mutex()

    /**
     * It has no replay or buffer, so emit suspends until every current subscriber has taken the
     * item, and an item emitted while nobody subscribes is dropped.
     */
    private val _discoveredDeviceFlow = MutableSharedFlow<DiscoveredDeviceImpl>()
    val discoveredDeviceFlow: Flow<DiscoveredDeviceImpl> = _discoveredDeviceFlow
        // Setup Flow before subscribing to it
        .onSubscription {
            // The work runs in a launched coroutine so the subscriber is not held up, and both
            // jobs are children of that coroutine; each subscription reaches this handler and
            // launches its own pair of jobs.
            scope.launch {
                val newAdvertisementsJob = listenForNewAdvertisements(this)
                val processingDevicesJob = processDevices(this)
                // Detect when all subscribers were unsubscribed
                _discoveredDeviceFlow.subscriptionCount
                    .onEach { subscriptionCounter ->
                        if (subscriptionCounter == 0) {
                            // Once the subscription count reaches zero, both jobs are stopped and
                            // the map is emptied, so a later subscriber starts from a clean state;
                            // takeWhile then ends the collection and lets this coroutine finish.
                            newAdvertisementsJob.cancel()
                            processingDevicesJob.cancel()
                            pendingDevicesMutex.withLock { pendingDevices.clear() }
                        }
                    }
                    .takeWhile { it > 0 }
                    .collect()
            }
        }

    /**
     * An address already in the map is never queued again from here, so repeated advertisements
     * only change the existing entry's rssi and last-seen time in place.
     */
    private fun listenForNewAdvertisements(scope: CoroutineScope): Job {
        return scope.launch {

            advertisementFlow.onEach { advertisement ->
                pendingDevicesMutex.withLock {
                    val existingDevice = pendingDevices[advertisement.address]
                    if (existingDevice != null) {
                        existingDevice.updateFromAdvertisement(advertisement)
                    } else {
                        toPendingDevice(advertisement).also { pendingDevice ->
                            queue.put(pendingDevice)
                            pendingDevices[advertisement.address] = pendingDevice
                        }
                    }
                }
            }.collect()
        }
    }

    private fun processDevices(scope: CoroutineScope): Job {
        return scope.launch {
            while (isActive) {
                // Devices come out ordered by the PendingDevice comparison, that is, rssi minus
                // the per-try penalty.
                val pendingDevice = queue.take()
                // Example: last seen at 1000 and taken at 6000 gives 5000, which is not below
                // 5_000, so the device is dropped. Its map entry is removed, so a later
                // advertisement queues it afresh.
                if (clock.currentTimeMillis() - pendingDevice.lastTimeSeenMillis >= REMOVE_AFTER_TIMEOUT_MILLIS) {
                    pendingDevicesMutex.withLock {
                        pendingDevices.remove(pendingDevice.address)
                    }
                    discoveryLogger.logDeviceRemovedWhileInitialising(
                        pendingDevice.address,
                        pendingDevice.lastTimeSeenMillis
                    )
                    continue
                }

                // The cast is valid because readDeviceInfo only turns DeviceInfoDataError into a
                // failed Result.
                readDeviceInfo(pendingDevice)
                    .onSuccess { deviceInfoData ->
                        handleReadingDeviceInfoSuccess(
                            pendingDevice,
                            deviceInfoData
                        )
                    }
                    .onFailure { error ->
                        handleReadingDeviceInfoError(
                            pendingDevice,
                            error as DeviceInfoDataError
                        )
                    }
            }
        }
    }

    data class DeviceInfoData(
        val bluetoothName: String?,
        val descriptor: DeviceDescriptor,
        val isPhoneEarSide: Boolean?
    )

    /**
     * Carries whatever was learned before the failing step (name, descriptor) so that a failed
     * DiscoveredDeviceImpl can still report it.
     */
    class DeviceInfoDataError(
        val deviceName: String? = null,
        val deviceDescriptor: DeviceDescriptor? = null,
        val error: DiscoveredDeviceError,
    ) : Throwable() {
        override val message = error.message

        /**
         * Retries only timeouts and GATT errors whose code equals the general connection error; a
         * name rejection, any other GATT code or any other cause is final.
         */
        fun isRetryable(): Boolean {
            return when (val cause = error.findCause(
                listOf(
                    DiscoveredDeviceNameNotAllowedError::class,
                    TimeoutError::class,
                    GattActionError::class,
                )
            )) {
                is DiscoveredDeviceNameNotAllowedError -> false
                is TimeoutError -> true
                is GattActionError -> cause.value == GattActionErrorCode.GATT_GENERAL_CONNECTION_ERROR.value
                else -> false
            }
        }
    }

    /**
     * Runs these steps in order: connect, read the name, check the name, set up the protocol
     * router, fetch the discovery data, check support. The first step that fails throws a
     * DeviceInfoDataError holding what was known so far, and that error becomes a failed Result;
     * the finally block disposes the operations on every path.
     */
    private suspend fun readDeviceInfo(pendingDevice: PendingDevice): Result<DeviceInfoData> {
        discoveryLogger.logStartingReadDeviceInfo(pendingDevice.address, pendingDevice.tries)
        val unpairedOperations =
            unpairedOperationsFactory.create(
                pendingDevice.bluetoothDevice,
                serialNumber = null
            )

        return try {
            unpairedOperations.connectBluetoothDevice().onFailure { error ->
                throw DeviceInfoDataError(
                    error = DiscoveredDeviceConnectionError(error)
                )
            }
            // A failed name read yields null, which isNameAllowed accepts, so a device with an
            // unreadable name still goes on to the later steps.
            val bluetoothName = unpairedOperations.fetchDeviceName().getOrNull()
            if (!isNameAllowed(bluetoothName)) {
                throw DeviceInfoDataError(
                    deviceName = bluetoothName,
                    error = DiscoveredDeviceNameNotAllowedError()
                )
            }

            unpairedOperations.initializeProtocolRouter().onFailure { error ->
                throw DeviceInfoDataError(
                    deviceName = bluetoothName,
                    error = DiscoveredDeviceConnectionError(error)
                )
            }
            val discoveryData = unpairedOperations.fetchDiscoveryData()
            // The descriptor is required: without it the read stops with a descriptor-unavailable
            // error that keeps the name.
            val descriptor = discoveryData.deviceDescriptor.getOrElse { error ->
                throw DeviceInfoDataError(
                    deviceName = bluetoothName,
                    error = DiscoveredDeviceDescriptorUnavailableError(error)
                )
            }
            // The ear side is optional; a failed read leaves it null and does not fail the read.
            val isPhoneEarSide = discoveryData.isPhoneEarSide.getOrNull()

            // A device can pass every read step and still be reported as unsupported, with both
            // its name and its descriptor attached.
            val isSupported = infoAccessRepository.isDeviceSupported(descriptor)
            if (!isSupported) {
                throw DeviceInfoDataError(
                    deviceName = bluetoothName,
                    deviceDescriptor = descriptor,
                    error = DiscoveredDeviceNotSupportedError()
                )
            }

            Result.success(
                DeviceInfoData(
                    bluetoothName = bluetoothName,
                    descriptor = descriptor,
                    isPhoneEarSide
                )
            )

        } catch (error: DeviceInfoDataError) {
            Result.failure(error)
        } finally {
            unpairedOperations.dispose()
        }
    }

    /**
     * Checks if the name of the device is allowed based on the allowed name list.
     *
     * @param deviceName The name of the device to check.
     * @return true if was not set any allowed list filter and the name of the device does not have ⚠CIT,
     * otherwise it must only be allowed to scan device with name listed in the allowed list filter
     */
    private fun isNameAllowed(deviceName: String?): Boolean {
        // Name is optional,
        if (deviceName.isNullOrEmpty()) {
            // A null or empty name is never rejected.
            return true
        }

        // With a non-empty list only exact matches pass: list ["A"] lets "A" through and rejects
        // "B". With an empty list, any name passes unless it contains the marker substring.
        return allowNamesList
            .takeIf { it.isNotEmpty() }
            ?.contains(deviceName)
            ?: !deviceName.contains("⚠CIT")
    }

    private suspend fun handleReadingDeviceInfoSuccess(
        pendingDevice: PendingDevice,
        deviceInfoData: DeviceInfoData
    ) {

        val deviceImpl = with(deviceInfoData) {
            DiscoveredDeviceImpl(
                bluetoothDevice = pendingDevice.bluetoothDevice,
                bluetoothName = bluetoothName,
                rssi = pendingDevice.rssi,
                clock = clock,
                deviceDescriptor = descriptor,
                isPhoneEarSide = this.isPhoneEarSide,
                errorInDiscovery = null,
                unpairedOperationsFactory = unpairedOperationsFactory,
                bimodalDeviceBlocking = bimodalDeviceBlocking
            )
        }

        discoveryLogger.logReadDeviceInfoSuccess(deviceImpl)
        // The device is emitted before its map entry is removed; while emit suspends, new
        // advertisements for this address only refresh the old entry and do not queue it again.
        _discoveredDeviceFlow.emit(deviceImpl)

        pendingDevicesMutex.withLock {
            pendingDevices.remove(pendingDevice.address)
        }
    }

    private suspend fun handleReadingDeviceInfoError(
        pendingDevice: PendingDevice,
        infoDataError: DeviceInfoDataError
    ) {

        // Retryable errors are logged with the current try count before the device is requeued or
        // given up on.
        if (infoDataError.isRetryable()) {
            discoveryLogger.logReadDeviceInfoError(
                pendingDevice.address,
                infoDataError,
                pendingDevice.tries
            )
            retryReadDeviceInfo(pendingDevice, infoDataError)
            return
        }

        // A rejected name emits nothing. The map entry is not removed here or in emitFailure, so
        // such an address, like any failed one, is not read again until the map is cleared.
        if (infoDataError.error is DiscoveredDeviceNameNotAllowedError) {
            discoveryLogger.logDeviceIgnored(
                pendingDevice.address,
                infoDataError.deviceName,
                allowNamesList.isNotEmpty()
            )
            return
        }

        discoveryLogger.logReadDeviceInfoError(
            pendingDevice.address,
            infoDataError,
            pendingDevice.tries
        )
        emitFailure(infoDataError, pendingDevice)
    }

    private suspend fun retryReadDeviceInfo(
        pendingDevice: PendingDevice,
        infoDataError: DeviceInfoDataError
    ) {
        // tries starts at 1, so a device is read at most five times. Failures on tries 1 to 4
        // requeue it with tries raised by one, and a failure while tries is 5 emits the failure.
        if (pendingDevice.tries < MAX_TRIES) {
            pendingDevice.tries++
            // Update the last time seen to avoid the device being removed from the queue
            pendingDevice.lastTimeSeenMillis = clock.currentTimeMillis()
            queue.put(pendingDevice)
        } else {
            discoveryLogger.logDeviceRemovedMaxTries(pendingDevice.address, pendingDevice.tries)
            emitFailure(infoDataError, pendingDevice)
        }
    }

    /**
     * Builds a result that carries the discovery error and any partial name and descriptor; the
     * ear side is always null on this path.
     */
    private suspend fun emitFailure(
        infoDataError: DeviceInfoDataError,
        pendingDevice: PendingDevice
    ): DiscoveredDeviceImpl {
        val deviceImpl = with(infoDataError) {
            DiscoveredDeviceImpl(
                bluetoothDevice = pendingDevice.bluetoothDevice,
                bluetoothName = infoDataError.deviceName,
                rssi = pendingDevice.rssi,
                clock = clock,
                deviceDescriptor = deviceDescriptor,
                isPhoneEarSide = null,
                errorInDiscovery = error,
                unpairedOperationsFactory = unpairedOperationsFactory,
                bimodalDeviceBlocking = bimodalDeviceBlocking
            )
        }

        _discoveredDeviceFlow.emit(deviceImpl)
        return deviceImpl
    }

    private fun toPendingDevice(advertisement: GalvemexBluetoothAdvertisement): PendingDevice {
        return PendingDevice(
            bluetoothDevice = advertisement.bluetoothDevice,
            rssi = advertisement.rssi,
            lastTimeSeenMillis = advertisement.lastTimeSeenMillis,
        )
    }

    /**
     * rssi and lastTimeSeenMillis follow the latest advertisement, and tries counts read attempts
     * starting at 1; equality compares all four properties.
     */
    data class PendingDevice (
        val bluetoothDevice: BluetoothDevice,
        var rssi: Int,
        var lastTimeSeenMillis: Long,
        var tries: Int = 1
    ) : Comparable<PendingDevice>{
        /**
         * Read once at construction; it is the key used for the pendingDevices map.
         */
        val address: String = bluetoothDevice.address

        /**
         * For example, rssi -50 at try 1 gives -60 and rssi -45 at try 2 gives -65, so the first
         * device compares as greater.
         */
        override fun compareTo(other: PendingDevice): Int {
            return priority.compareTo(other.priority)
        }

        private val priority: Int get() =
            // The rssi and tries has a large impact on the priority, because we want to initialize the devices with the strongest signal first.
            rssi - (tries * PRIORITY_PENALTY)

        /**
         * Leaves tries untouched, so a fresh advertisement does not undo the penalty from earlier
         * failed reads.
         */
        fun updateFromAdvertisement(advertisement: GalvemexBluetoothAdvertisement) {
            rssi = advertisement.rssi
            lastTimeSeenMillis = advertisement.lastTimeSeenMillis
        }
    }


}
