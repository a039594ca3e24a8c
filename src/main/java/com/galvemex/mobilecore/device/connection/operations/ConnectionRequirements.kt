package com.galvemex.mobilecore.device.connection.operations

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.DeviceImpl
import com.galvemex.mobilecore.device.connection.InternalConnectionOptions

/**
 * What the connection operations of one connection attempt need to know, taken when the attempt
 * starts.
 */
internal class ConnectionRequirements(
    val deviceType: DeviceImpl.DeviceType,
    val options: InternalConnectionOptions,
    activeNotifiableObjects: Set<DeviceObjectId>,
    isFragmentationApiInUse: Boolean,
    supportedNotifiableObjects: Boolean,
    stateDeviceObjects: Set<DeviceObjectId>,
    stateAccessIdObjects: Set<DeviceObjectId>,
) {
    /** The objects whose notifications are registered on the device. */
    val activeNotifications: Set<DeviceObjectId> = activeNotifiableObjects
    val isFragmentationInUse: Boolean = isFragmentationApiInUse
    /** Whether both access ids notify, which the SAM cache needs. */
    val areAccessIdStateSupported: Boolean = supportedNotifiableObjects
    /** The objects of the SAM cache state, in the order the cache reads them. */
    val samCacheStateObjectIds: Set<DeviceObjectId> = stateDeviceObjects
    val samCacheAccessObjectsIds: Set<DeviceObjectId> = stateAccessIdObjects
}
