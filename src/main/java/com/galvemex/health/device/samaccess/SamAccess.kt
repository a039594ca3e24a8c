package com.galvemex.health.device.samaccess

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import kotlinx.coroutines.flow.Flow

/**
 * Access to the device objects of one hearing device: reads, writes and notifications.
 */
interface SamAccess {
    suspend fun readObject(samReadRequest: SamReadRequest, priority: SamAccessPriority): Result<DeviceObject>

    suspend fun readObjects(samReadRequests: List<SamReadRequest>, priority: SamAccessPriority): Result<List<DeviceObject>>

    fun subscribeToObject(deviceObjectId: DeviceObjectId): Flow<DeviceObject>

    suspend fun writeObject(samWriteRequest: SamWriteRequest): Result<Unit>

    suspend fun writeObjects(samWriteRequests: List<SamWriteRequest>): Result<Unit>
}

/** How urgently a read is served: live values go first, log reads run in the background. */
enum class SamAccessPriority { BACKGROUND, HIGH_PRIORITY }

/** A read of a whole singular object or of consecutive elements of an array object. */
sealed class SamReadRequest {
    data class Singular(val deviceObjectId: DeviceObjectId) : SamReadRequest()

    data class Array(
        val deviceObjectId: DeviceObjectId,
        val startingAt: UShort,
        val numberOfElements: UShort,
    ) : SamReadRequest()
}

/** A write of a whole singular object. */
sealed class SamWriteRequest {
    data class Singular(val deviceObject: SingularDeviceObject) : SamWriteRequest()
}

/** A window of an array object: [count] elements from index [offset]. */
data class SamReadRequestPointer(val offset: Int, val count: Int)
