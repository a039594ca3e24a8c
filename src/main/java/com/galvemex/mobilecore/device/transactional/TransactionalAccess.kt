package com.galvemex.mobilecore.device.transactional

/**
 * When calling the service,
 * the framework will make sure that the procedure is transactional
 * from the point of view of the remote provider,
 * in case changes have to be applied to the settings of the device.
 */
interface TransactionalAccess {
    /**
     * Executes the given transactional operation while ensuring that all changes
     * made to a device are atomic. If an error occurs during the operation,
     * all changes will be discarded, and the transaction will be closed reverting
     * the device to its last known good state.
     *
     * @param operation suspend TransactionScope.() -> Result<T> The operation to be executed within the transaction.
     */
    suspend fun <T> executeInTransaction(
        /**
         * Operation to be executed in TransactionScope.
         */
        operation: suspend TransactionScope.() -> Result<T>
    ): Result<T>
}
