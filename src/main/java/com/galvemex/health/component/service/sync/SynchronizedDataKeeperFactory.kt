/*
 * Creates a new SynchronizedDataKeeper on every create() call, giving each one the DataStorage and
 * TransactionExecutor that the factory holds.
 */
package com.galvemex.health.component.service.sync

import com.galvemex.health.db.transaction.TransactionExecutor
import com.galvemex.health.storage.reader.DataStorage

internal class SynchronizedDataKeeperFactory (
    private val dataStorage: DataStorage,
    private val transactionExecutor: TransactionExecutor,
) {

    fun create(): SynchronizedDataKeeper {
        return SynchronizedDataKeeper(
            dataStorage,
            transactionExecutor
        )
    }
}
