/*
 * Dagger assisted factory that builds a SamNotificationsLogger tied to one device's serial number.
 */
package com.galvemex.mobilecore.device.sam.notifications

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface SamNotificationsLoggerFactory {
    fun create(serialNumber: SerialNumber): SamNotificationsLogger
}
