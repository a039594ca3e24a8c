/*
 * Keeps two throwables, but only causeRollbackThrowable goes to the TransactionalError base.
 */
package com.galvemex.mobilecore.device.transactional

class RollbackTransactionFailedError(
    val causeRollbackThrowable: Throwable,
    val rollbackFailureThrowable: Throwable
) : TransactionalError(causeRollbackThrowable)
