/*
 * Holds singular device objects by id behind one coroutine mutex, each with a validity that
 * decides whether reads may return it. put sets the validity from the object's volatility,
 * putValid forces it valid, and invalidate marks every entry of one volatility invalid. snapshot
 * copies only the valid entries into a new cache. The three factories at the end each return a
 * new, empty cache of their kind.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.volatility

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

/**
 * A cached singular object and whether it may still be returned.
 */
@Serializable
internal data class SingularObjectCacheEntry(
    @Serializable(with = SingularDeviceObjectSerializer::class)
    val deviceObject: SingularDeviceObject,
    val validity: Validity,
)

/**
 * Cache of singular device objects by id. A value starts valid or not by the volatility of its
 * object (see [toValidity]).
 */
@Serializable
internal open class SingularObjectCache protected constructor(
    protected val cache: MutableMap<DeviceObjectId, SingularObjectCacheEntry>,
) : SamCacheSnapshotable<SingularObjectCache> {

    /**
     * The injectable no-argument form starts with an empty map; the protected form lets snapshot
     * and subclasses supply the entries.
     */
    @Inject
    constructor() : this(mutableMapOf())

    /**
     * Transient, so the lock is not serialized; every instance, whether deserialized or made by
     * snapshot, gets a lock of its own.
     */
    @Transient
    protected val mutex = Mutex()

    /**
     * Open, unlike putValid, so a subclass can change how a stored value gets its validity.
     */
    open suspend fun put(singularDeviceObject: SingularDeviceObject) {
        mutex.withLock {
            cache[singularDeviceObject.id] =
                SingularObjectCacheEntry(singularDeviceObject, singularDeviceObject.id.volatility.toValidity())
        }
    }

    suspend fun putValid(singularDeviceObject: SingularDeviceObject) {
        mutex.withLock { cache[singularDeviceObject.id] = SingularObjectCacheEntry(singularDeviceObject, Validity.VALID) }
    }

    /**
     * Returns null both for an id that is not cached and for an entry marked invalid.
     */
    suspend fun getValid(deviceObjectId: DeviceObjectId): SingularDeviceObject? =
        mutex.withLock { cache[deviceObjectId]?.takeIf { it.validity.isValid() }?.deviceObject }

    suspend fun invalidate(volatility: Volatility) {
        mutex.withLock {
            // filterKeys returns a copy, so writing into cache inside forEach does not change the
            // map being iterated. Invalidated entries stay stored, but getValid then returns null
            // for them.
            cache.filterKeys { it.volatility == volatility }.forEach { (id, entry) ->
                cache[id] = entry.copy(validity = Validity.INVALID)
            }
        }
    }

    /**
     * Only valid entries are carried into the copy.
     */
    override suspend fun snapshot(): SingularObjectCache =
        mutex.withLock { SingularObjectCache(cache.filterValues { it.validity.isValid() }.toMutableMap()) }
}

internal class SingularObjectCacheFactory @Inject constructor() {
    fun create(): SingularObjectCache = SingularObjectCache()
}

internal class ArrayObjectCacheFactory @Inject constructor() {
    fun create(): ArrayObjectCache = ArrayObjectCache()
}

internal class NotifierObjectCacheFactory @Inject constructor() {
    fun create(): NotifierObjectCache = NotifierObjectCache()
}
