/*
 * Formats transaction lifecycle messages for one device. Each message starts with a tag built from
 * the serial number, and each method sends it to the Logger at debug, error or warning level. The
 * messages describe opening and closing a transaction with success or failure. On a failure inside
 * the transaction they describe a rollback or a plain close, and they add a warning when finishing
 * the transaction fails.
 */
package com.galvemex.mobilecore.device.transactional

import com.galvemex.mobilecore.device.descriptor.descriptors.SerialNumber
import com.galvemex.mobilecore.loggers.Logger
import com.galvemex.mobilecore.loggers.d
import com.galvemex.mobilecore.loggers.e
import com.galvemex.mobilecore.loggers.w

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

class TransactionalLogger @AssistedInject constructor(
    @Assisted serialNumber: SerialNumber,
    private val logger: Logger
) {

    /**
     * Built once per instance, so every message from this logger carries the same serial-number
     * prefix.
     */
    private val TAG: String = "[${serialNumber.toLogMessage()}]TransactionalAccess:"

    fun logOpeningTransaction() {
        logger.d { "$TAG Opening transaction..." }
    }

    fun logOpenTransactionSuccess() {
        logger.d { "$TAG Transaction opened successfully" }
    }

    fun logOpenTransactionFailure(throwable: Throwable) {
        logger.e { "$TAG Error opening transaction: ${throwable.message}" }
    }

    fun logClosingTransaction() {
        logger.d { "$TAG Closing transaction..." }
    }

    fun logClosedTransactionSuccess() {
        logger.d { "$TAG Transaction closed successfully" }
    }

    fun logClosedTransactionFailure(throwable: Throwable) {
        logger.e { "$TAG Error closing transaction: ${throwable.message}" }
    }

    /**
     * Logged at error level because the persistent model changed, while logCloseOnFailure covers
     * the unchanged case at warning level.
     */
    fun logRollbackTransaction(throwable: Throwable) {
        logger.e { "$TAG Transaction will be rolled back because there was a failure in the transaction and the persistent model was changed: ${throwable.message}" }
    }

    fun logCloseOnFailure(throwable: Throwable) {
        logger.w { "$TAG Transaction will be closed because there was a failure in the transaction and the persistent model was NOT changed: ${throwable.message}" }
    }

    fun logFinishTransactionFailed(throwable: Throwable) {
        logger.w {
            "$TAG Rollback failed, HI will be rebooted after Server Lock or Atomic Lock timeouts kick-in. Reason: " +
                    throwable.message
        }
    }
}
