package com.galvemex.mobilesdk.services.connection.internal

import androidx.room.withTransaction
import com.galvemex.mobilesdk.common.internal.data.SDKDatabase

/** Writes a connection event with its app state into the analytics database, in one transaction. */
internal class ConnectionEventWriter(private val db: SDKDatabase) {
    val appStateDao = db.analyticsAppStateDao()
    val connectivityEventDao = db.connectionAnalyticsEventDao()

    suspend fun writeEvent(event: ConnectionAnalyticsEvent) {
        db.withTransaction { writeEventEntities(event) }
    }
}
