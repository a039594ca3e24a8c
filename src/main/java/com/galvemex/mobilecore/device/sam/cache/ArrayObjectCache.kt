/*
 * Caches the elements of array device objects one index at a time, keyed by device object id and
 * index, with each element stored as serialized unsigned bytes and a validity taken from the id's
 * volatility. put splits an array object into per-index entries. getValid rebuilds an array object
 * for a range only when every index in that range is cached and valid. invalidate marks entries of
 * one volatility invalid without removing them, and snapshot copies only the valid entries. Every
 * public operation holds the same mutex, so the operations never interleave.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.controller.ByteSerializable
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.deviceobject.Volatility
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.communicationtypes.generated.volatility
import com.galvemex.mobilecore.utils.toArrayOfBytes
import com.galvemex.mobilecore.utils.toUByteArray

import javax.inject.Inject

import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient

@Serializable
internal class ArrayObjectCache private constructor(
    private val cache: MutableMap<ArrayObjectKey, ArrayObjectCacheEntry>
) : SamCacheSnapshotable<ArrayObjectCache> {

    @Inject
    constructor() : this(mutableMapOf())

    /**
     * Transient keeps the mutex out of serialization, so each instance, snapshots included, gets
     * its own unlocked mutex. It is not reentrant, so a method holding it must not call another
     * locking method.
     */
    @Transient
    private val cacheMutex = Mutex()

    suspend fun getValid(
        deviceObjectId: DeviceObjectId,
        offset: Int,
        count: Int
    ): ArrayDeviceObject<StructureType>? {
        cacheMutex.lock()
        try {
            // Check if all items are in the cache and valid
            (offset..<offset + count).forEach { index ->
                val cacheEntry = cache[ArrayObjectKey(deviceObjectId, index)]
                // A missing entry or a null validity counts as a miss. For offset 2 and count 3,
                // indices 2, 3 and 4 must all pass, or the whole call returns null.
                if (cacheEntry?.validity?.isValid() != true) {
                    return null
                }
            }

            // A null value drops out here, leaving fewer than count elements, which
            // toOriginalArrayObject then turns into null.
            val cachedValues = (offset..<offset + count).mapNotNull { index ->
                cache[ArrayObjectKey(deviceObjectId, index)]?.value
            }
            return toOriginalArrayObject(
                deviceObjectId,
                cachedValues,
                ElementSelector(count = count, offset = offset)
            )
        } finally {
            cacheMutex.unlock()
        }
    }

    suspend fun put(arrayDeviceObject: ArrayDeviceObject<*>) {
        cacheMutex.lock()
        try {
            // Keys start at the selector offset: offset 5 with three elements writes indices 5, 6
            // and 7, replacing any entries already there.
            arrayDeviceObject.content.indices.forEach { i ->
                cache[
                    ArrayObjectKey(
                        deviceObjectId = arrayDeviceObject.id,
                        index = arrayDeviceObject.selector.offset + i
                    )
                ] = ArrayObjectCacheEntry(
                    value = (arrayDeviceObject.content[i] as ByteSerializable).serialize()
                        .toUByteArray(),
                    validity = arrayDeviceObject.id.volatility.toValidity(),
                )
            }
        } finally {
            cacheMutex.unlock()
        }
    }

    suspend fun invalidate(volatility: Volatility) {
        cacheMutex.lock()
        try {
            // filter builds a separate map, so writing into cache inside forEach does not change
            // the map being iterated.
            cache.filter { dataEntry ->
                dataEntry.key.deviceObjectId.volatility == volatility
            }.forEach { dataEntry ->
                cache[dataEntry.key]?.copy(validity = Validity.INVALID)?.let {
                    cache[dataEntry.key] = it
                }
            }
        } finally {
            cacheMutex.unlock()
        }
    }

    override suspend fun snapshot(): ArrayObjectCache {
        cacheMutex.lock()
        try {
            return ArrayObjectCache(
                cache = cache.filter { it.value.validity!!.isValid() }.toMutableMap()
            )
        } finally {
            cacheMutex.unlock()
        }
    }

    private fun toOriginalArrayObject(
        deviceObjectId: DeviceObjectId,
        content: List<UByteArray>,
        selector: ElementSelector
    ): ArrayDeviceObject<StructureType>? {
        // Any size other than selector.count yields null instead of a partial object.
        val allContent: List<UByteArray>? = when (content.size) {
            selector.count -> content
            else -> null
        }
        return allContent?.let {
            // Concatenate the serialized elements into one buffer before deserializing
            val bytes = it.fold(UByteArray(0)) { acc, element -> acc + element }
            deviceObjectId.deserialize(bytes.toArrayOfBytes(), selector) as ArrayDeviceObject<StructureType>
        }
    }
}
