/*
 * Dagger assisted factory that builds a SamReaderLogger for a given device serial number.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamReaderLoggerFactory {
  fun create(serialNumber: SerialNumber): SamReaderLogger
}
