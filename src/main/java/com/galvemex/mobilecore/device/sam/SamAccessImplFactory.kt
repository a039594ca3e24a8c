/*
 * Dagger assisted factory for SamAccessImpl: the caller passes the serial number, supported
 * objects, API access manager and SAM dependencies of one device, and Dagger generates the
 * implementation.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.ApiAccessManager
import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
/**
 * This is a constructor for SamAccessImpl creation.
 */
internal interface SamAccessImplFactory {
    /**
     * Each call returns a new SamAccessImpl, because assisted-injected types cannot be scoped and
     * so are never reused.
     */
    public fun create(
        serialNumber: SerialNumber,
        supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>,
        apiAccessManager: ApiAccessManager,
        samDependencies: SamDependencies,
    ): SamAccessImpl
}
