/*
 * Caches device objects for one device and persists them whenever they change. Singular and array
 * objects are restored from an optional snapshot, while the notifier cache always starts empty and
 * is never written to a snapshot. Reads return nothing while the state is unavailable; otherwise a
 * singular read checks the notifier cache before the singular cache. Every mutation runs under one
 * mutex, and those that touch the singular or array caches write a fresh snapshot to the
 * repository before releasing it.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.isSingular
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.device.sam.ArraySamReadRequest
import com.galvemex.mobilecore.device.sam.SamReadRequest
import com.galvemex.mobilecore.device.sam.SingularSamReadRequest

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class SamCache @AssistedInject internal constructor(
    @Assisted private val serialNumber: SerialNumber,
    @Assisted samCacheSnapshot: SamCacheSnapshot?,
    @Assisted private val scope: CoroutineScope,
    private val samCacheStateFactory: SamCacheStateFactory,
    private val singularObjectCacheFactory: SingularObjectCacheFactory,
    private val arrayObjectCacheFactory: ArrayObjectCacheFactory,
    notifierObjectCacheFactory: NotifierObjectCacheFactory,
    private val samCacheRepository: SamCacheRepository,
    samCacheLoggerFactory: SamCacheLoggerFactory,
) {
    /**
     * The singular and array caches come from the snapshot when one is given, otherwise from their
     * factories; the notifier cache below is always new because snapshots carry no notifier data.
     */
    private val singularCache = initSingularCache(samCacheSnapshot)
    private val arrayCache = initArrayCache(samCacheSnapshot)
    private val notifierObjectCache = notifierObjectCacheFactory.create()
    private val _state: MutableStateFlow<SamCacheState> = initCacheState(samCacheSnapshot)
    val state: StateFlow<SamCacheState> = _state
    private val logger = samCacheLoggerFactory.create(serialNumber)

    private val mutex = Mutex()

    /**
     * A StateFlow emits its current value on collection, so an already available initial state is
     * persisted at once. Taking the mutex keeps this write from interleaving with the mutating
     * methods.
     */
    init {
        // Persist the cache whenever an available state is emitted.
        state.filter { it.isAvailable }.onEach {
            mutex.withLock {
                onCacheChanged()
            }
        }.launchIn(scope)
    }

    /**
     * Runs without the mutex. A valid notifier entry overrides the singular cache for the same id.
     */
    suspend fun getValid(samReadRequest: SamReadRequest): DeviceObject? {
        if (state.value.isUnavailable) return null
        return when (samReadRequest) {
            is SingularSamReadRequest -> {
                val result = notifierObjectCache.getValid(samReadRequest.id)
                    ?: singularCache.getValid(samReadRequest.id)
                logger.logContainsSingular(samReadRequest.id, result != null)
                result
            }
            is ArraySamReadRequest -> {
                val id = samReadRequest.id
                val from = samReadRequest.startingAt.toInt()
                val size = samReadRequest.numberOfElements.toInt()
                // The range is passed on unchanged; what counts as a hit for a partial range is up
                // to the array cache.
                arrayCache.getValid(id, from, size).apply {
                    logger.logContainsArray(id, this != null, from, size)
                }
            }
        }
    }

    /**
     * Invalidating the notifier entry after each put makes later singular reads fall through to
     * the value just stored. An empty list skips persistence entirely.
     */
    suspend fun putAllAndInvalidateNotifiable(deviceObjects: List<DeviceObject>) {
        mutex.withLock {
            if (deviceObjects.isNotEmpty()) {
                deviceObjects.forEach {
                    put(it)
                    notifierObjectCache.invalidate(it.id)
                }
                onCacheChanged()
            }
        }
    }

    /**
     * Same as the method above but leaves notifier entries in place, so a valid notifier value
     * still shadows the stored one on reads.
     */
    suspend fun putAll(deviceObjects: List<DeviceObject>) {
        mutex.withLock {
            if (deviceObjects.isNotEmpty()) {
                deviceObjects.forEach {
                    put(it)
                }
                onCacheChanged()
            }
        }
    }

    suspend fun putValid(singularDeviceObject: SingularDeviceObject) {
        mutex.withLock {
            singularCache.putValid(singularDeviceObject)
            onCacheChanged()
        }
    }

    /**
     * No persistence here because notifier entries are not part of the snapshot.
     */
    suspend fun putAllNotifiable(singularDeviceObjects: List<SingularDeviceObject>) {
        mutex.withLock {
            singularDeviceObjects.forEach {
                notifierObjectCache.put(it)
            }
        }
    }

    /**
     * Stores only ids that hold no valid notifier entry, per the notifier cache's putIfInvalid.
     */
    suspend fun putAllNotifiableIfInvalid(singularDeviceObjects: List<SingularDeviceObject>) {
        mutex.withLock {
            singularDeviceObjects.forEach {
                notifierObjectCache.putIfInvalid(it)
            }
        }
    }

    /**
     * Called only with the mutex held. An unknown subtype throws midway through a batch, so
     * earlier objects stay stored and that batch's persistence is skipped.
     */
    private suspend fun put(deviceObject: DeviceObject) {
        when (deviceObject) {
            is SingularDeviceObject -> singularCache.put(deviceObject)
            is ArrayDeviceObject<*> -> arrayCache.put(deviceObject)
            else -> throw IllegalArgumentException("Put unknown device object type with id ${deviceObject.id}")
        }
    }

    /**
     * A non-singular id throws after any earlier ids in the set were already invalidated.
     */
    suspend fun invalidateNotifiables(deviceObjectIds: Set<DeviceObjectId>) {
        mutex.withLock {
            deviceObjectIds.forEach {
                if (it.isSingular) {
                    notifierObjectCache.invalidate(it)
                } else {
                    throw IllegalArgumentException("invalidateNotifiables only supports singular notifiable device objects. (Device object with id $it not supported)")
                }
            }
        }
    }

    suspend fun invalidateNotTrackedNotifiables() {
        mutex.withLock {
            notifierObjectCache.invalidate(Volatility.NOT_TRACKED)
        }
    }

    /**
     * Touches only the persisted caches; notifier entries of this volatility stay valid.
     */
    suspend fun invalidateNotNotifiables(volatility: Volatility) {
        mutex.withLock {
            singularCache.invalidate(volatility)
            arrayCache.invalidate(volatility)
            onCacheChanged()
        }
    }

    /**
     * Each volatility takes the lock separately. With three entries the cache persists three
     * times, and other writers may run between them.
     */
    suspend fun invalidateAll() {
        Volatility.entries.forEach {
            invalidate(it)
        }
    }

    suspend fun invalidate(volatility: Volatility) {
        mutex.withLock {
            singularCache.invalidate(volatility)
            arrayCache.invalidate(volatility)
            notifierObjectCache.invalidate(volatility)
            onCacheChanged()
        }
    }

    /**
     * Not guarded by the mutex. A change to an available state reaches the init collector, which
     * then persists.
     */
    fun update(block: (SamCacheState) -> SamCacheState) {
        _state.update { block(it) }
    }

    private suspend fun onCacheChanged() {
        // Mutex is not reentrant, so locking here would deadlock callers that already hold it. The
        // check enforces that they do.
        check(mutex.isLocked) { "mutex should be locked when calling this function" }
        val persistentSnapshot = takePersistentSnapshot()
        samCacheRepository.persist(persistentSnapshot)
    }

    private suspend fun takePersistentSnapshot(): SamCacheSnapshot {
        // The state is copied so the snapshot keeps the values current at the time it is taken.
        return SamCacheSnapshot(
            serialNumber = serialNumber.toString(),
            samCacheState = state.value.copy(),
            singularObjectCache = singularCache.snapshot(),
            arrayObjectCache = arrayCache.snapshot(),
        )
    }

    private fun initCacheState(snapshot: SamCacheSnapshot?): MutableStateFlow<SamCacheState> {
        return MutableStateFlow(snapshot?.samCacheState ?: samCacheStateFactory.create())
    }

    private fun initSingularCache(snapshot: SamCacheSnapshot?) =
        snapshot?.singularObjectCache ?: singularObjectCacheFactory.create()

    private fun initArrayCache(snapshot: SamCacheSnapshot?) =
        snapshot?.arrayObjectCache ?: arrayObjectCacheFactory.create()
}
