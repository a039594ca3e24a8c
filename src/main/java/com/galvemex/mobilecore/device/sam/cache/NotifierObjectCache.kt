package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import javax.inject.Inject
import kotlinx.coroutines.sync.withLock

/**
 * Entries are written as VALID and become INVALID only through invalidate.
 */
internal class NotifierObjectCache @Inject constructor() : SingularObjectCache() {

    /**
     * Overwrites any existing entry, valid or not, unlike putIfInvalid.
     */
    override suspend fun put(singularDeviceObject: SingularDeviceObject) {
        mutex.withLock {
            cache[singularDeviceObject.id] =
                SingularObjectCacheEntry(
                    deviceObject = singularDeviceObject,
                    validity = Validity.VALID,
                )
        }
    }

    /**
     * Tries to put a SDO (including its value) in the cache, equivalent to put(singularDeviceObject), but
     * only when there's no value in the cache or the cache isn't valid.
     *
     * @param singularDeviceObject the notifier object
     * @return true -> put item, false -> doesn't put item
     */
    suspend fun putIfInvalid(singularDeviceObject: SingularDeviceObject): Boolean {
        // Check and write share one lock, so no other put can land between them.
        mutex.withLock {
            val existingEntry = cache[singularDeviceObject.id]
            // A VALID existing entry is kept and the new object is dropped.
            val doPut =
                existingEntry == null ||
                    existingEntry.validity == Validity.INVALID

            if (doPut) {
                cache[singularDeviceObject.id] =
                    SingularObjectCacheEntry(
                        deviceObject = singularDeviceObject,
                        validity = Validity.VALID,
                    )
            }

            return doPut
        }
    }

    /**
     * Does nothing for an unknown id; a known entry keeps its object but becomes replaceable by
     * putIfInvalid.
     */
    suspend fun invalidate(deviceObjectId: DeviceObjectId) =
        mutex.withLock {
            cache[deviceObjectId]?.let {
                cache[deviceObjectId] = it.copy(validity = Validity.INVALID)
            }
        }
}
