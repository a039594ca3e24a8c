package com.galvemex.encrypted.internal.storage

import androidx.datastore.preferences.core.Preferences
import java.util.concurrent.ConcurrentHashMap
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * An implementation of [KeyValueStore] which extends another [KeyValueStore]
 * by a level of caching.
 *
 * This will continuously propagate the values written from [putKeyValue]
 * to the [persistent].
 *
 * It is thread safe and has mutexes for each key.
 *
 * Values subscribed using [geKeyValueAsFlow] will always immediately reflect
 * the new values.
 *
 * @param persistent The KeyValueStore to which the values will be persisted
 * @param treatEmptyValuesAsNull Treat empty strings written to [putKeyValue] as null.
 * @param scope The [CoroutineScope] in which actor and flow operations will run
 */
internal class InMemoryKeyValueStorage(
    val persistent: KeyValueStore,
    private val treatEmptyValuesAsNull: Boolean,
    private val scope: CoroutineScope,
) : KeyValueStore {

    private val cache = ConcurrentHashMap<Preferences.Key<String>, String>()
    /**
     * replay = 1 so a new collector immediately gets the latest value or null.
     */
    private val flows = ConcurrentHashMap<Preferences.Key<String>, MutableSharedFlow<String?>>()
    private val writeActors = ConcurrentHashMap<Preferences.Key<String>, Channel<String>>()

    // Mutex per key to avoid concurrency issues
    private val keyMutexes = ConcurrentHashMap<Preferences.Key<String>, Mutex>()

    override fun geKeyValueAsFlow(key: Preferences.Key<String>): Flow<String?> = flow {
        val mutex = getMutexForKey(key)
        mutex.withLock {
            // Only fetch from persistent storage once and data is not being orchestrated by in-memory flow
            if (!flows.containsKey(key)) {
                val storedValue = persistent.getFirstKeyValue(key)
                // Null is not cached, so getFirstKeyValue reads persistent storage again for unset
                // keys.
                if (storedValue != null) cache[key] = storedValue
                getFlowForKey(key).emit(storedValue) // Emit initial value
            }
        }
        // Collected outside the lock so a long-lived subscriber does not block writers of this
        // key.
        emitAll(getFlowForKey(key)) // Collect updates thereafter
    }

    override suspend fun getFirstKeyValue(key: Preferences.Key<String>): String? {
        val mutex = getMutexForKey(key)
        return mutex.withLock {
            cache[key] ?: persistent.getFirstKeyValue(key).also {
                if (it != null) updateValueInMemory(key, it)
            }
        }
    }

    override fun isKeyValueSet(key: Preferences.Key<String>): Flow<Boolean> =
        geKeyValueAsFlow(key).map { keyValue -> keyValue != null }.distinctUntilChanged()

    override suspend fun putKeyValue(key: Preferences.Key<String>, value: String): Result<Unit> {
        // Deletes the persisted value as well, and subscribers receive null.
        if (value.isEmpty() && treatEmptyValuesAsNull) {
            removeKeyValue(key)
            return Result.success(Unit)
        }

        getMutexForKey(key).withLock {
            updateValueInMemory(key, value)
            // Persistence runs later in the actor, so the success returned below only means the
            // cache and flow were updated, not that the value reached persistent storage.
            getOrCreateChannel(key).trySend(value)
        }

        return Result.success(Unit)
    }

    private fun getOrCreateChannel(key: Preferences.Key<String>): Channel<String> =
        writeActors.computeIfAbsent(key) {
            // Conflated channel keeps only the newest unsent value, so trySend never suspends
            // while the channel is open and bursts of writes collapse into one persistent write.
            val channel = Channel<String>(Channel.CONFLATED)
            scope.launch {
                channel.consumeAsFlow()
                    .distinctUntilChanged() // this avoids unnecessary write operations
                    .collectLatest {
                        // actual persistence API
                        try {
                            persistent.putKeyValue(key, it)
                        } catch (e: CancellationException) {
                            throw e
                        } catch (e: Exception) {
                            // Keep the actor alive so later writes for this key are still persisted.
                        }
                    }
            }
            channel
        }

    override suspend fun removeKeyValue(key: Preferences.Key<String>) {
        getMutexForKey(key).withLock {
            cache.remove(key)
            flows[key]?.emit(null)
            // Cancelling drops any pending value so it cannot be re-persisted after removal; the
            // next put starts a new actor.
            writeActors.remove(key)?.cancel()  // Cancel the actor for this key if it exists
            persistent.removeKeyValue(key)
        }
    }

    private fun getMutexForKey(key: Preferences.Key<String>): Mutex = keyMutexes.computeIfAbsent(key) { Mutex() }

    private suspend fun updateValueInMemory(key: Preferences.Key<String>, value: String) {
        cache[key] = value
        getFlowForKey(key).emit(value)
    }

    private fun getFlowForKey(key: Preferences.Key<String>): MutableSharedFlow<String?> =
        flows.computeIfAbsent(key) { MutableSharedFlow(replay = 1) }
}
