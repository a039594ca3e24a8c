/*
 * Declares the assisted factories for read-request and general request validators; the caller
 * supplies the flow of supported objects, and each implementation delegates to the validator's own
 * factory.
 */
package com.galvemex.mobilecore.device.sam.payload

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.mobilecore.device.sam.ObjectInformation
import com.galvemex.mobilecore.device.sam.SamRequestValidator
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamReadRequestValidatorFactory {
    fun create(supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>): SamReadRequestValidator
}

@AssistedFactory
interface SamRequestValidatorFactory {
    fun create(supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>): SamRequestValidator
}
