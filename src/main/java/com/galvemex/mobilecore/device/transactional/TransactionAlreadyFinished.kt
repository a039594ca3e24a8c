package com.galvemex.mobilecore.device.transactional

/**
 * Error type for when a transaction is already finished
 */
class TransactionAlreadyFinished : TransactionalError() {
    /**
     * The message is fixed because this error wraps no throwable.
     */
    override val message: String
        get() = "Attempted to use TransactionScope when transaction is already finished"
}
