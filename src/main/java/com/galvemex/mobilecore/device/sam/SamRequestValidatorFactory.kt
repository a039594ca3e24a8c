/*
 * Dagger assisted factory that creates a SamRequestValidator bound to a live StateFlow of
 * supported device objects and their information.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.generated.DeviceObjectId
import dagger.assisted.AssistedFactory
import kotlinx.coroutines.flow.StateFlow

@AssistedFactory
interface SamRequestValidatorFactory {
    fun create(supportedObjects: StateFlow<Map<DeviceObjectId, ObjectInformation>>): SamRequestValidator
}
