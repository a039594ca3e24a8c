/*
 * Assisted factory: the caller supplies the serial number, and Dagger injects the Logger.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber

import dagger.assisted.AssistedFactory

@AssistedFactory
interface TransactionalLoggerFactory {
    fun create(serial: SerialNumber): TransactionalLogger
}
