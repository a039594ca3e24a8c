package com.galvemex.mobilecore.utils

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ObjectInformation

private val persistentAccessId = DeviceObjectId.PERSISTENT_ACCESS_ID_STATE
private val volatileAccessId = DeviceObjectId.VOLATILE_ACCESS_ID_STATE
private val accessIds = listOf(persistentAccessId, volatileAccessId)

/**
 * Checks if both Access IDs exist and are notifiable
 */
val Map<DeviceObjectId, ObjectInformation>.accessIdsAreNotifiable: Boolean
    get() {
        // False if either ID is missing from the map or present but not notifiable.
        if (!accessIds.all { id -> this[id]?.isNotifiable == true }) {
            return false
        }
        return true
    }

/**
 * Checks if Persistent Access ID exists and is notifiable
 */
val Map<DeviceObjectId, ObjectInformation>.persistentAccessIdIsNotifiable: Boolean
    get() {
        // A missing entry counts as not notifiable.
        return this[persistentAccessId]?.isNotifiable ?: false
    }

/**
 * Checks if Volatile Access ID exists and is notifiable
 */
val Map<DeviceObjectId, ObjectInformation>.volatileAccessIdIsNotifiable: Boolean
    get() {
        return this[volatileAccessId]?.isNotifiable ?: false
    }

/**
 * Checks if object is supported
 */
fun Map<DeviceObjectId, ObjectInformation>.isSupported(id: DeviceObjectId): Boolean {
    // Values are non-null, so this is the same as a key lookup.
    return this[id] != null
}

/**
 * Gets whether CTKD is supported using Object Info collection
 */
val Map<DeviceObjectId, ObjectInformation>.supportsCTKD: Boolean
    get() = this.containsKey(DeviceObjectId.MY_REMOTE_DEVICE_ID)
