/*
 * Answers support and array-bounds checks against the map of supported objects. Each check reads
 * the map's current value at call time.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.Fixed
import com.galvemex.communicationtypes.deviceobject.NotApplicable
import com.galvemex.communicationtypes.deviceobject.Reference
import com.galvemex.communicationtypes.deviceobject.Unknown
import com.galvemex.communicationtypes.generated.DeviceObjectId
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow

/**
 * Class for validation of SAM requests.
 */
class SamRequestValidator @AssistedInject constructor(
    @Assisted supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>
) {
    /**
     * The flow itself is stored, not a snapshot of it, so later emissions are seen by each call.
     */
    private val supportedObjects = supportedObjects

    /**
     * Verifies whether the given [deviceObjectId] is supported by the SAM.
     */
    fun isObjectSupported(deviceObjectId: DeviceObjectId): Boolean {
        return supportedObjects.value.containsKey(deviceObjectId)
    }

    /**
     * Verifies whether the requested array arguments are valid for the given array object.
     */
    fun isArraySizeValid(deviceObjectId: DeviceObjectId, requestedOffset: Int, requestedSize: Int): Boolean {
        val objectInformation = supportedObjects.value[deviceObjectId]
        return when (objectInformation) {
            // An object that is not in the map is never valid.
            null -> false
            else -> {
                when {
                    // Arrays whose size is NotApplicable or Unknown accept any offset and size.
                    objectInformation.isDynamicArray() -> return true
                    objectInformation.isStaticArray() -> {
                        // A Fixed or Reference descriptor supplies the item count. With 10 items,
                        // offset 8 and size 2 give 10 ≤ 10, which is valid, while size 3 gives 11,
                        // which is not.
                        val notificationCount = objectInformation.itemCountDescriptor?.itemCount!!
                        when (deviceObjectId) {
                            // This object skips the bounds check.
                            DeviceObjectId.SET_NOTIFICATION_REGISTRATION_TABLE_ACTION -> return true
                            else -> return requestedOffset + requestedSize <= notificationCount
                        }
                    }
                }
                // A descriptor that is neither static nor dynamic is treated as valid.
                return true
            }
        }
    }

    private fun ObjectInformation.isStaticArray() =
        itemCountDescriptor is Fixed || itemCountDescriptor is Reference

    private fun ObjectInformation.isDynamicArray() =
        itemCountDescriptor is NotApplicable || itemCountDescriptor is Unknown
}
