/*
 * Keeps the set of paired devices as JSON strings under one key of a key-value store, exposes them
 * as a flow, and offers save and remove operations. Each change goes through asyncLock, whose
 * mutex runs one read-modify-write of the set at a time. The store is resolved from its lazy
 * provider only on first use.
 */
package com.galvemex.mobilecore.bluetooth.pairing.repository

import com.galvemex.encrypted.KeyValueSource
import com.galvemex.mobilecore.bluetooth.pairing.PairingLogger
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

@Singleton
class DevicePersistentDataSource @Inject internal constructor(
    keyDataSourceLazy: dagger.Lazy<KeyValueSource>,
    private val pairingLogger: PairingLogger
) {
    private val mutex = Mutex()
    private val keyDataSource: KeyValueSource by lazy { keyDataSourceLazy.get() }

    /**
     * The flow starts with the currently stored set and then follows the store's updates. Each
     * string is decoded into a StorableDevice, and a missing set becomes an empty set.
     */
    val devices: Flow<Set<StorableDevice>> by lazy {
        val devicesFlow = keyDataSource.getStringSetKeyValueAccessor(ENCRYPTED_DEVICES_KEY).asFlow()
        devicesFlow
            .onStart { emit(keyDataSource.getStringSetKeyValueAccessor(ENCRYPTED_DEVICES_KEY).get() ?: emptySet()) }
            .map { set ->
                set?.map { Json.decodeFromString<StorableDevice>(it) }?.toSet() ?: emptySet()
            }
    }

    suspend fun saveDevice(storableDevice: StorableDevice): Result<StorableDevice> {
        return asyncLock {
            val previouslyPairedDevices = getPrefs()
            // Any stored device with the same serial number is dropped before the new one is
            // added. For example, stored {A(serial 1), B(serial 2)} plus A'(serial 1) becomes {B,
            // A'}. A null serial matches every other null serial.
            val newDevices =
                previouslyPairedDevices.withDifferentSerialNumber(
                    storableDevice.deviceDescriptor.serialNumber
                )
                    .plus(storableDevice)
                    .toSet()
            // A failed write passes its failure through, and a successful one yields the saved
            // device.
            savePrefs(newDevices).map { storableDevice }
        }
    }

    private fun Collection<StorableDevice>.withDifferentSerialNumber(serialNumber: SerialNumber?): List<StorableDevice> {
        return filter { it.deviceDescriptor.serialNumber != serialNumber }
    }

    suspend fun removeDevice(storableDevice: StorableDevice): Result<Boolean> = asyncLock {
        val currentDevices = getPrefs().toMutableSet()
        // The match uses StorableDevice equality. When nothing matches, the stored set is left
        // unwritten and the result is success(false).
        if (currentDevices.remove(storableDevice)) {
            savePrefs(currentDevices).map { true }
        } else {
            pairingLogger.logDeviceNotInListOfPairedDevices(storableDevice.deviceDescriptor.serialNumber.toString())
            Result.success(false)
        }
    }

    suspend fun removeDevices(): Result<Unit> = asyncLock {
        // This writes an empty set under the key instead of deleting the key.
        removePrefs()
    }

    private suspend fun savePrefs(data: Set<StorableDevice>): Result<Unit> {
        return keyDataSource
            .getStringSetKeyValueAccessor(ENCRYPTED_DEVICES_KEY)
            .set(data.map { Json.encodeToString(it) }.toSet())
    }

    private suspend fun removePrefs(): Result<Unit> {
        return keyDataSource
            .getStringSetKeyValueAccessor(ENCRYPTED_DEVICES_KEY)
            .set(emptySet())
    }

    private suspend fun getPrefs(): Set<StorableDevice> {
        return keyDataSource
            .getStringSetKeyValueAccessor(ENCRYPTED_DEVICES_KEY)
            .get()?.map { Json.decodeFromString<StorableDevice>(it) }?.toSet()
            ?: emptySet()
    }

    // Serializes all read-modify-write operations on the stored device set
    private suspend fun <T> asyncLock(
        block: suspend () -> Result<T>
    ) = mutex.withLock { block() }

    companion object {
        private const val ENCRYPTED_DEVICES_KEY = "ENCRYPTED_DEVICES_KEY"
    }
}
