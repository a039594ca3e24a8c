/*
 * Lets Dagger build a SamReadRequestValidator whose supported-object flow is given at call time
 * while its other dependency is injected.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId

import dagger.assisted.AssistedFactory

import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamReadRequestValidatorFactory {
    fun create(supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>): SamReadRequestValidator
}
