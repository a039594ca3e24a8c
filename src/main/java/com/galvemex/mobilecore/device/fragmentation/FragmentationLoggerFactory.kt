/*
 * Dagger assisted factory that builds a FragmentationLogger for the serial number given at each
 * call.
 */
package com.galvemex.mobilecore.device.fragmentation

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface FragmentationLoggerFactory {
    fun create(serialNumber: SerialNumber): FragmentationLogger
}
