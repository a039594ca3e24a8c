/*
 * Dagger assisted factory making an HpAccessLogger for the serial number passed to create.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface HpAccessLoggerFactory {
    fun create(serialNumber: SerialNumber): HpAccessLogger
}
