/*
 * Keeps an in-memory set of live Bluetooth device objects in step with the persisted device list
 * and exposes it as a state flow. Each persisted set is compared with the cache by Bluetooth
 * address. Devices that were removed have their SAM cache entry cleared and are disposed. Devices
 * that were added are built from the info repository and the device factory. The new set is
 * swapped in with compare-and-set, so concurrent updates retry instead of overwriting each other.
 * Write operations go through the persistent data source and then suspend until the exposed flow
 * shows the change.
 */
package com.galvemex.mobilecore.device.repository

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import com.galvemex.mobilecore.bluetooth.pairing.repository.DevicePersistentDataSource
import com.galvemex.mobilecore.bluetooth.pairing.repository.StorableDevice
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilecore.device.DeviceFactory
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.infodb.InfoAccessRepository
import com.galvemex.mobilecore.device.infodb.NotSupportedInfoCollection
import com.galvemex.mobilecore.device.sam.cache.SamCacheRepository
import com.galvemex.mobilecore.utils.AndroidVersionCheckers
import dagger.Lazy
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.stateIn

@Singleton
class DeviceRepositoryImpl @Inject internal constructor(
    @Named(value = "IoScope") private val scope: CoroutineScope,
    @Named(value = "IoDispatcher") private val ioDispatcher: CoroutineDispatcher,
    private val devicePersistentDataSource: DevicePersistentDataSource,
    private val bluetoothAdapter: Lazy<BluetoothAdapter?>,
    private val deviceFactory: DeviceFactory,
    private val infoAccessRepository: InfoAccessRepository,
    private val samCacheRepository: SamCacheRepository,
    private val logger: DeviceRepositoryLogger
) : DeviceRepository {

    /**
     * The first access blocks the calling thread on ioDispatcher to fill the cache, so the state
     * flow starts from the built set rather than an empty one. Sharing begins with the first
     * collector, and each later persisted emission rebuilds the cache.
     */
    override val devices: StateFlow<Set<Device>> by lazy {
        preloadDevices()
        persistedDevicesFlow.map { it.updateCachedDevices() }
            .stateIn(scope, SharingStarted.Lazily, initialValue = cachedDevices.value)
    }

    /**
     * This is replaced only through compareAndSet, so a writer that loses a race re-reads the
     * current set on its next pass.
     */
    private val cachedDevices: MutableStateFlow<Set<DeviceImpl>> =
        MutableStateFlow(emptySet())
    private val persistedDevicesFlow: Flow<Set<StorableDevice>> by lazy {
        devicePersistentDataSource.devices
    }

    private fun preloadDevices() {
        runBlocking(ioDispatcher) {
            persistedDevicesFlow.first().updateCachedDevices()
        }
    }

    internal suspend fun updateCachedDevices(devices: Set<Device>): Set<Device> =
        devices.map(StorableDevice::from).toSet().updateCachedDevices()

    /**
     * For example, if the cache holds A and B and the persisted set holds B and C, then A is
     * removed and disposed, C is created, and the result is {B, C}. The existing B instance is
     * reused rather than rebuilt.
     */
    private suspend fun Set<StorableDevice>.updateCachedDevices(): Set<Device> {
        while (true) {
            val previousDevices = cachedDevices.value
            val newDevices = map { it.bluetoothAddress }
            val (added, removed) = previousDevices.diffAddresses(newDevices)

            // Converge cache to match persisted state (removed)
            val oldDevices = previousDevices.filter { it.bluetoothAddress !in removed }
            val outdatedDevices = previousDevices.filter { it.bluetoothAddress in removed }
            outdatedDevices.forEach { device ->
                samCacheRepository.remove(device.serialNumber)
                device.dispose()
            }

            // Converge cache to match persisted state (added)
            val addedDevices = filter { it.bluetoothAddress in added }
                .mapNotNull { storableDevice -> storableDevice.toDevice().getOrNull() }

            // A device whose creation failed, for example because there is no adapter, is left out
            // of the set. It counts as added again on the next pass, so creation is retried then.
            val updatedDevices = (oldDevices + addedDevices).toSet()

            // This fails if another update replaced the cache after the snapshot was read. In that
            // case the loop repeats the diff from the newer set.
            if (cachedDevices.compareAndSet(previousDevices, updatedDevices)) {
                return updatedDevices
            }
            // Only the instances built in this pass are disposed before retrying, because the next
            // pass builds its own instances from the newer snapshot.
            addedDevices.forEach { device -> device.dispose() }
        }
    }

    /**
     * @param newAddresses List of the current persisted devices' addresses.
     * @return <Addresses Added, Addresses Removed>
     */
    private fun Set<DeviceImpl>.diffAddresses(
        newAddresses: List<String>
    ): Pair<Set<String>, Set<String>> {
        val oldAddresses = map { it.bluetoothAddress }.toSet()
        // Addresses added: in newAddresses but not in oldAddresses
        val added = newAddresses
            .filter { address -> address !in oldAddresses }
        // Addresses removed: in oldAddresses but not in newAddresses
        val removed = filter { it.bluetoothAddress !in newAddresses }
            .map { it.bluetoothAddress }
        // Duplicate addresses in the persisted list collapse into one entry here.
        return added.toSet() to removed.toSet()
    }

    private suspend fun StorableDevice.toDevice(): Result<DeviceImpl> {
        val infoCollection = infoAccessRepository.getInfoCollection(deviceDescriptor)
        // An unsupported collection is only logged. The device is still created with that
        // collection.
        if (infoCollection is NotSupportedInfoCollection) {
            logger.logDeviceNotSupportedAnymore(this);
        }
        // The lazy adapter is resolved on every call. A null adapter gives a
        // DeviceRepositoryBluetoothNotEnabled failure, which the cache update drops.
        val bluetoothAdapter = bluetoothAdapter.get()
        val device = bluetoothAdapter?.let {
            // The snapshot is keyed by serial number, which is the same key that is removed when
            // the device leaves the cache.
            val samCacheSnapshot = samCacheRepository.retrieve(deviceDescriptor.serialNumber)
            deviceFactory.create(
                storableDevice = this,
                bluetoothDevice = getRemoteDevice(it, bluetoothAddress),
                infoCollection = infoCollection,
                samCacheSnapshot = samCacheSnapshot
            )
        }
        return device?.let { Result.success(it) }
            ?: Result.failure<DeviceImpl>(DeviceRepositoryBluetoothNotEnabled()).also {
                logger.logBluetoothDisabled(this)
            }
    }

    private fun getRemoteDevice(adapter: BluetoothAdapter, bluetoothAddress: String): BluetoothDevice {
        // From Android 13 on, the device is looked up as an LE device with a public address
        if (AndroidVersionCheckers.isAtLeastAndroid13()) {
            // The `!!` throws if the platform returns null for the address.
            return adapter.getRemoteLeDevice(bluetoothAddress, BluetoothDevice.ADDRESS_TYPE_PUBLIC)!!
        }
        return adapter.getRemoteDevice(bluetoothAddress)!!
    }

    override suspend fun removeDevice(device: Device): Result<Boolean> =
        withContext(ioDispatcher) {
            removeDevice(StorableDevice.from(device))
        }

    override suspend fun removeAllDevices(): Result<Unit> = withContext(ioDispatcher) {
        // On success this suspends until the devices flow emits an empty set. Collecting the flow
        // also starts it if nothing else has.
        devicePersistentDataSource.removeDevices().also { result ->
            if (result.isSuccess) devices.filter { it.isEmpty() }.first()
        }
    }

    internal suspend fun removeDevice(storableDevice: StorableDevice): Result<Boolean> {
        return withContext(ioDispatcher) {
            devicePersistentDataSource.removeDevice(storableDevice).also { result ->
                // On success, returns only once the emitted set no longer holds this address.
                if (result.isSuccess) {
                    devices.filter { devices ->
                        devices.none { it.bluetoothAddress == storableDevice.bluetoothAddress }
                    }.first()
                }
            }
        }
    }

    @Deprecated("Only intended for migrating Legacy MobileCore devices")
    override suspend fun storeDevice(storableDevice: StorableDevice): Result<Unit> =
        withContext(ioDispatcher) {
            // A save failure is wrapped in DeviceRepositorySavingDeviceError, and the cache is not
            // touched.
            val result = devicePersistentDataSource.saveDevice(storableDevice)
            result.exceptionOrNull()?.let { exception ->
                return@withContext Result.failure(
                    DeviceRepositorySavingDeviceError(
                        exception
                    )
                )
            }
            // This refreshes the cache directly from the latest persisted set instead of waiting
            // for the devices flow, so the new device is built even when the flow has no
            // collector.
            persistedDevicesFlow.first().updateCachedDevices()
            Result.success(Unit)
        }

    /**
     * All cached devices are disposed in parallel on the scope, and then the cache is cleared. If
     * the cache changed in the meantime, the loop repeats with the new set, so a device present in
     * both sets has dispose called again.
     */
    internal suspend fun disposeDevices() {
        var previousDevices: Set<DeviceImpl>
        do {
            previousDevices = cachedDevices.value
            previousDevices.map { device ->
                scope.async {
                    device.dispose()
                }
            }.awaitAll()
        } while (!cachedDevices.compareAndSet(previousDevices, emptySet()))
    }

    internal suspend fun saveDevice(storableDevice: StorableDevice): Result<Device> {
        // A failure from storeDevice is returned as is, before the adapter is checked.
        storeDevice(storableDevice).getOrElse { return Result.failure(it) }
        // Without an adapter the device cannot be created, so it would never appear in the flow.
        bluetoothAdapter.get() ?: return Result.failure(DeviceRepositoryBluetoothNotEnabled())
        // This suspends until an emitted set holds a device with the stored address, then returns
        // that instance from the flow.
        return devices.mapNotNull { devices ->
            devices.firstOrNull { it.bluetoothAddress == storableDevice.bluetoothAddress }
        }.first().let { device ->
            Result.success(device)
        }
    }
}
