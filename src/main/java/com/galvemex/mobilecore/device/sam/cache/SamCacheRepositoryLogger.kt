/*
 * Writes the cache repository's log lines through the injected Logger, each prefixed with TAG. The
 * serial number goes through sn before it is written. Persisting a snapshot, which also logs its
 * cache state, is logged at verbose level; removing persisted data is logged at debug level.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.sn
import com.galvemex.mobilecore.loggers.v

import javax.inject.Inject

internal class SamCacheRepositoryLogger @Inject constructor(
    private val logger: Logger,
) {
    private val TAG = "SamCacheRepository:"

    fun logPersistingSnapshot(snapshot: SamCacheSnapshot) {
        logger.v { "$TAG Persisting snapshot of ${snapshot.serialNumber.sn()} with state ${snapshot.samCacheState}" }
    }

    fun logRemovingPersistedSamCacheData(serialNumber: SerialNumber) {
        logger.d { "$TAG Removing persisted data of ${serialNumber.sn()}" }
    }
}
