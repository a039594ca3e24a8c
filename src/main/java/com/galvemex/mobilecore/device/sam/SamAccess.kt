package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow

/**
 * Read, write and subscription access to the [DeviceObject]s of a [Device].
 *
 * @property supportedObjects cached structure of ids and attributes supported by a [Device]
 */
public interface SamAccess {

    /**
     * Keyed by object id. As a StateFlow it always holds a current value, so callers can read it
     * without suspending or collect it to follow changes; the read, write and subscribe calls take
     * ids from this same object space.
     */
    public val supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>

    /**
     * Read specific [DeviceObject] from the [Device].
     *
     * @param samReadRequest Specified request for [DeviceObjectReference]
     */
    public suspend fun read(samReadRequest: SamReadRequest): Result<DeviceObject>

    /**
     * Read specified objects from the [Device].
     *
     * @param samReadRequests List of specified requests for [DeviceObjectReference]
     */
    public suspend fun read(samReadRequests: List<SamReadRequest>): Result<List<DeviceObject>>

    /**
     * Write specified objects to the [Device].
     *
     * @param samWriteRequests List of specified requests for [DeviceObjectReference]
     */
    public suspend fun write(samWriteRequests: List<SamWriteRequest>): Result<Unit>

    /**
     * Write specific [DeviceObject] to specified [Device].
     *
     * @param samWriteRequest Specified request for [DeviceObjectReference]
     */
    public suspend fun write(samWriteRequest: SamWriteRequest): Result<Unit>

    /**
     * Subscribe to a snapshot of [DeviceObject]s from the [Device].
     *
     * @param deviceObjectIds List of specified ids of [DeviceObject]s
     *
     * @return Flow of list of subscribed data
     */
    public suspend fun subscribe(deviceObjectIds: Set<DeviceObjectId>): Flow<List<DeviceObject>>

}
