/*
 * Dagger assisted factory that builds a SamWriterLogger for a given device serial number.
 */
package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
interface SamWriterLoggerFactory {
  fun create(serialNumber: SerialNumber): SamWriterLogger
}
