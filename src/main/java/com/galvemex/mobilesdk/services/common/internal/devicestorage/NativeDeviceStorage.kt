package com.galvemex.mobilesdk.services.common.internal.devicestorage

import android.os.Handler
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.repository.DeviceRepository
import com.galvemex.mobilesdk.services.common.PairedDevice
import com.galvemex.mobilesdk.services.mobilecore.extensions.toPairedDevice
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.onCompletion
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * DeviceStorage implementation using DeviceRepository.
 */
internal class NativeDeviceStorage(
    private val deviceRepository: DeviceRepository,
    private val handler: Handler,
    internal val migrationService: DeviceMigrationService,
    private val coroutineScope: CoroutineScope,
) : DeviceStorageWrapper {
    /**
     * Observer jobs keyed by serial number. Always accessed under descriptorJobsMutex, because
     * scan emissions and dispose can touch the map concurrently.
     */
    private val descriptorJobs = mutableMapOf<String, Job>()
    private val descriptorJobsMutex = Mutex()

    /**
     * Lazy, so the migration and the blocking wait run on the first access of this property, on
     * the caller's thread. Devices are read only after the migration returns.
     */
    override val pairedDevices: StateFlow<Set<PairedDevice>> by lazy {
        val nativeDevicesFlow = deviceRepository.devices

        // Run the device migration if needed
        runBlocking { migrationService.migrateIfNeeded() }

        // Convert only currently paired devices to SDK PairedDevice objects
        val initialDevices =
            nativeDevicesFlow.value
                .map { nativeDevice -> nativeDevice.toPairedDevice(handler) }
                .toSet()

        // Scan to track state changes, add new paired devices to the set,
        // and remove unpaired devices from the set.
        nativeDevicesFlow
            .scan(initial = initialDevices, operation = ::updatePairedDevices)
            .onCompletion { dispose() }
            .stateIn(coroutineScope, started = SharingStarted.Eagerly, initialValue = initialDevices)
    }

    internal suspend fun updatePairedDevices(prevPairedDevices: Set<PairedDevice>, nativeDevices: Set<Device>): Set<PairedDevice> {
        // Index previous and native devices by serial number for easier lookup
        val prevDevicesBySerial = prevPairedDevices.associateBy { it.serialNumber }
        // Keyed by the descriptor's current serial number. If two devices share a serial,
        // associateBy keeps the last one.
        val nativeDevicesBySerial = nativeDevices.associateBy { it.deviceDescriptor.value.serialNumber.value }

        // Cancel jobs for devices that are no longer present
        val serialNumbersWeHadPrevious = prevDevicesBySerial.keys
        val serialNumbersWeHaveNow = nativeDevicesBySerial.keys
        // Runs before the new set is built, so observers for vanished serials are cancelled on the
        // same emission that drops them.
        cleanupRemovedDevices(serialNumbersWeHadPrevious, serialNumbersWeHaveNow)

        // Build new set of current paired devices
        return buildUpdatedDeviceSet(nativeDevicesBySerial, prevDevicesBySerial)
    }

    private suspend fun cleanupRemovedDevices(previousSerials: Set<String>, currentSerials: Set<String>) {
        val unPairedDevices = previousSerials - currentSerials

        // Skips taking the mutex when no device was removed.
        if (unPairedDevices.isEmpty())
            return

        descriptorJobsMutex.withLock {
            unPairedDevices.forEach { serialNumber ->
                descriptorJobs.remove(serialNumber)?.cancel()
            }
        }
    }

    private suspend fun buildUpdatedDeviceSet(
        nativeDevicesBySerial: Map<String, Device>,
        prevDevicesBySerial: Map<String, PairedDevice>,
    ): Set<PairedDevice> = buildSet {
        for ((serialNumber, nativeDevice) in nativeDevicesBySerial) {
            // Use existing PairedDevice instance to preserve reference equality
            var pairedDevice = prevDevicesBySerial[serialNumber]
            if (pairedDevice == null)
                pairedDevice = nativeDevice.toPairedDevice(handler)

            // Add to the new set
            add(pairedDevice)

            createDescriptorObservationJob(serialNumber, nativeDevice, pairedDevice)
        }
    }

    suspend private fun createDescriptorObservationJob(
        serialNumber: String,
        nativeDevice: Device,
        pairedDevice: PairedDevice,
    ): Unit = descriptorJobsMutex.withLock {
        // Every emission of the devices flow reaches here for every current device, so this check
        // keeps exactly one observer per serial number. That observer stays until the serial drops
        // out of the set or dispose runs.
        if (descriptorJobs.containsKey(serialNumber))
            return
        // Observe deviceDescriptor changes to update the context ID.
        descriptorJobs[serialNumber] =
            coroutineScope.launch {
                nativeDevice.deviceDescriptor.collect { _ -> pairedDevice.updateContextId() }
            }
    }

    /**
     * Also runs when the devices flow completes, cancelling all observers.
     */
    suspend internal fun dispose() =
        descriptorJobsMutex.withLock {
            descriptorJobs.values.forEach { it.cancel() }
            descriptorJobs.clear()
        }
}
