/*
 * Stores one SamCacheSnapshot per device as a JSON string in a KeyValueSource, keyed by the
 * device's serial number. Reads decode the stored string on the IO scope's context. Writes are not
 * done inline: persist hands the snapshot to a conflated channel kept per device, and a collector
 * on the IO scope drops consecutive equal snapshots and writes the rest. Removing a device closes
 * and forgets its channel and then deletes the stored entry, so a later persist starts a fresh
 * channel.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.encrypted.KeyValueSource
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.utils.safeJsonDecode

import javax.inject.Inject
import javax.inject.Named
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.withContext
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.json.Json

@Singleton
internal class SamCacheRepository @Inject constructor(
    @Named("IoScope") private val scope: CoroutineScope,
    private val logger: SamCacheRepositoryLogger,
    keyValueSourceLazy: dagger.Lazy<KeyValueSource>,
) {
    /**
     * The KeyValueSource is resolved from the dagger.Lazy on first use, not at construction.
     */
    private val keyValueSource by lazy { keyValueSourceLazy.get() }

    /**
     * Guards updatesChannels, a plain mutable map that persist and remove can reach from different
     * coroutines.
     */
    private val updatesChannelMutex = Mutex()
    private val updatesChannels = mutableMapOf<String, Channel<SamCacheSnapshot>>()

    /**
     * Returns null when nothing is stored under the device key; otherwise the string is decoded
     * with safeJsonDecode.
     */
    suspend fun retrieve(serialNumber: SerialNumber): SamCacheSnapshot? = withContext(scope.coroutineContext) {
        keyValueSource.getStringKeyValueAccessor(deviceKey(serialNumber)).get()?.let {
            it.safeJsonDecode(SamCacheSnapshot.serializer())
        }
    }

    suspend fun persist(snapshot: SamCacheSnapshot) {
        withContext(scope.coroutineContext) {
            // The lock makes look-up-or-create atomic, so each device key gets at most one channel
            // and one collector.
            val channel = updatesChannelMutex.withLock {
                updatesChannels.computeIfAbsent(deviceKey(snapshot.serialNumber)) { key ->
                    createChannelForKey(key)
                }
            }
            // trySend on a conflated channel does not suspend, and a newer snapshot replaces one
            // the collector has not taken yet. The result is that only the latest pending value is
            // written.
            channel.trySend(snapshot)
        }
    }

    // Conflated per-device channel; each distinct snapshot is written to storage in the background.
    private fun createChannelForKey(key: String): Channel<SamCacheSnapshot> {
        return Channel<SamCacheSnapshot>(Channel.CONFLATED).apply {
            // distinctUntilChanged compares each snapshot with the previous one by equality, so
            // persisting an unchanged snapshot twice causes one write.
            consumeAsFlow().distinctUntilChanged().onEach { snapshot ->
                logger.logPersistingSnapshot(snapshot)
                keyValueSource.getStringKeyValueAccessor(key).set(
                    Json.encodeToString(SamCacheSnapshot.serializer(), snapshot)
                )
            }.launchIn(scope)
        }
    }

    suspend fun remove(serialNumber: SerialNumber) {
        logger.logRemovingPersistedSamCacheData(serialNumber)
        // Taking the channel out of the map under the lock means the next persist for this device
        // creates a new channel rather than sending into the closed one.
        updatesChannelMutex.withLock {
            updatesChannels.remove(deviceKey(serialNumber))
        }?.close()
        keyValueSource.getStringKeyValueAccessor(deviceKey(serialNumber)).remove()
    }

    private fun deviceKey(serialNumber: SerialNumber): String = deviceKey(serialNumber.toString())

    /**
     * For example, a serial number whose string form is ABC maps to "[ABC]SamCache". Retrieve, the
     * background writer and remove all go through this key.
     */
    private fun deviceKey(serialNumber: String): String = "[$serialNumber]SamCache"
}
