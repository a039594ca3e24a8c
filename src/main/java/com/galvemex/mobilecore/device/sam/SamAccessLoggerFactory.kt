/*
 * Dagger assisted factory that gives each device serial number its own SamAccessLogger, with the
 * Logger itself injected.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
internal interface SamAccessLoggerFactory {
    fun create(serialNumber: SerialNumber): SamAccessLogger
}
