package com.galvemex.mobilesdk.services.connection.internal.storage

import androidx.room.withTransaction
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.toDiscoveryEventEntity
import com.galvemex.mobilesdk.services.connection.internal.toPairingEventEntity

/** How many events a cleanup removed. */
internal data class CleanupStats(
    val deletedDiscoveryCount: Int,
    val deletedPairingCount: Int,
    val deletedConnectionCount: Int,
)

/** Runs a block in one database transaction. */
internal interface DatabaseTransactionExecutor {
    suspend fun <R> runInTransaction(block: suspend () -> R): R
}

internal class DatabaseTransactionExecutorImpl(private val db: SDKDatabase) : DatabaseTransactionExecutor {
    override suspend fun <R> runInTransaction(block: suspend () -> R): R = db.withTransaction(block)
}

internal interface DiscoveryAnalyticsStorage {
    suspend fun writeEvent(event: DiscoveryAnalyticsEvent)
}

internal class DiscoveryAnalyticsStorageImpl(private val dao: DiscoveryAnalyticsEventDao) : DiscoveryAnalyticsStorage {
    override suspend fun writeEvent(event: DiscoveryAnalyticsEvent) {
        dao.insert(event.toDiscoveryEventEntity())
    }
}

internal interface PairingAnalyticsStorage {
    suspend fun writeEvent(event: PairingAnalyticsEvent)
}

internal class PairingAnalyticsStorageImpl(private val dao: PairingAnalyticsEventDao) : PairingAnalyticsStorage {
    override suspend fun writeEvent(event: PairingAnalyticsEvent) {
        dao.insert(event.toPairingEventEntity())
    }
}
