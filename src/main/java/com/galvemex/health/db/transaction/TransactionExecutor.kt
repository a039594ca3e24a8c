package com.galvemex.health.db.transaction

/**
 * Runs a block of database work as one transaction: either all of it is stored or, when the block
 * throws, none of it.
 */
interface TransactionExecutor {
    suspend fun <T> executeSuspend(block: suspend () -> T): T
}
