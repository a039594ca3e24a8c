/*
 * Stores and reads analytics events in the SDK database. The discovery and pairing storages map
 * events to entities on write, map them back on read, and delete by id. The connection storage
 * only reads and removes events. Its removal and the cleanup of app states run together in one
 * transaction through DatabaseTransactionExecutor, which wraps Room's withTransaction.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

import androidx.room.withTransaction
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.mappers.toAnalyticsConnectionEvent
import com.galvemex.mobilesdk.common.internal.data.mappers.toDiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.common.internal.data.mappers.toPairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent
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
    /**
     * The block's result is returned. Room commits when the block completes and rolls back when it
     * throws.
     */
    override suspend fun <R> runInTransaction(block: suspend () -> R): R = db.withTransaction(block)
}

internal interface DiscoveryAnalyticsStorage {
    suspend fun writeEvent(event: DiscoveryAnalyticsEvent)
    suspend fun getEvents(): List<DiscoveryAnalyticsEvent>
    suspend fun removeEvents(ids: List<Long>)
}

/**
 * A thin adapter over the DAO: each method is one DAO call plus entity mapping.
 */
internal class DiscoveryAnalyticsStorageImpl(private val dao: DiscoveryAnalyticsEventDao) : DiscoveryAnalyticsStorage {
    override suspend fun writeEvent(event: DiscoveryAnalyticsEvent) {
        dao.insert(event.toDiscoveryEventEntity())
    }

    /**
     * Loads every stored event at once and converts each one.
     */
    override suspend fun getEvents() = dao.getAllEvents().map { it.toDiscoveryAnalyticsEvent() }

    override suspend fun removeEvents(ids: List<Long>) = dao.delete(ids)
}

internal interface PairingAnalyticsStorage {
    suspend fun writeEvent(event: PairingAnalyticsEvent)
    suspend fun getEvents(): List<PairingAnalyticsEvent>
    suspend fun removeEvents(ids: List<Long>)
}

internal class PairingAnalyticsStorageImpl(private val dao: PairingAnalyticsEventDao) : PairingAnalyticsStorage {
    override suspend fun writeEvent(event: PairingAnalyticsEvent) {
        dao.insert(event.toPairingEventEntity())
    }

    override suspend fun getEvents() = dao.getAllEvents().map { it.toPairingAnalyticsEvent() }

    override suspend fun removeEvents(ids: List<Long>) = dao.delete(ids)
}

/** The stored connection events with their app states; removing events also drops app states no event uses. */
internal interface ConnectionAnalyticsStorage {
    suspend fun getEvents(): List<ConnectionAnalyticsEvent>
    suspend fun removeEvents(ids: List<Long>)
}

/**
 * Reads through connectionDao, while writes are done elsewhere, by ConnectionEventWriter.
 */
internal class ConnectionAnalyticsStorageImpl(
    private val appStateDao: AnalyticsAppStateDao,
    private val connectionDao: ConnectionAnalyticsEventDao,
    private val transactionExecutor: DatabaseTransactionExecutor,
) : ConnectionAnalyticsStorage {
    override suspend fun getEvents() = connectionDao.getAllEvents().map { it.toAnalyticsConnectionEvent() }

    /**
     * Both steps share one transaction, so a failure in either rolls back the two together.
     */
    override suspend fun removeEvents(ids: List<Long>) = transactionExecutor.runInTransaction {
        connectionDao.delete(ids)
        // Runs after the delete, so app states used only by the just-removed events are seen as
        // unused. Example: events 1 and 2 share one app state; removing 1 keeps it, and removing 2
        // later drops it.
        appStateDao.deleteUnused()
    }
}
