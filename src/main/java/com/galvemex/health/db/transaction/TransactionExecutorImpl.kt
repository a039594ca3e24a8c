package com.galvemex.health.db.transaction

import androidx.room.withTransaction
import com.galvemex.health.db.HealthDatabase

/**
 * Transactions of the health database. Nested calls join the outer transaction.
 */
internal class TransactionExecutorImpl(private val healthDatabase: HealthDatabase) : TransactionExecutor {
    override suspend fun <T> executeSuspend(block: suspend () -> T): T = healthDatabase.withTransaction(block)
}
