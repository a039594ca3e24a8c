/*
 * Deletes stored analytics events inside a database transaction, either by age or as the
 * discovery-terminated events that share a given pairing event's pairing and session IDs. The
 * age-based path is throttled by a last-run timestamp kept in SharedPreferences, which must be at
 * least 24 hours old. That path deletes connection, pairing and discovery events older than 30
 * days and then writes a new timestamp. Both paths then remove unused app state and report
 * per-table counts as CleanupStats, with any failure wrapped in Result instead of thrown.
 */
package com.galvemex.mobilesdk.services.connection.internal.storage

import android.content.SharedPreferences
import androidx.core.content.edit
import com.galvemex.mobilesdk.common.internal.data.daos.AnalyticsAppStateDao
import com.galvemex.mobilesdk.common.internal.data.daos.ConnectionAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.DiscoveryAnalyticsEventDao
import com.galvemex.mobilesdk.common.internal.data.daos.PairingAnalyticsEventDao
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.LocalDateTimeProvider
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import java.time.Duration
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId

internal class AnalyticsEventsCleanerImpl(
    private val sharedPreferences: SharedPreferences,
    private val transactionExecutor: DatabaseTransactionExecutor,
    private val appStateDao: AnalyticsAppStateDao,
    private val connectionAnalyticsEventDao: ConnectionAnalyticsEventDao,
    private val pairingAnalyticsEventDao: PairingAnalyticsEventDao,
    private val discoveryAnalyticsEventDao: DiscoveryAnalyticsEventDao,
) : AnalyticsEventsCleaner {

    override suspend fun cleanupOutdatedEvents(): Result<CleanupStats?> {
        // A throttled call returns success(null), so callers can tell a skipped run apart from a
        // run that deleted nothing, which gives zero counts.
        return if (shouldRunCleanup().not()) {
            Result.success(null)
        } else {
            runCatching {
                // The cutoff comes from local wall-clock time minus the retention period and is
                // fixed before the transaction starts.
                val minEventDate = getMinEventDate(LocalDateTimeProvider.now())
                executeCleanupOfOutdatedEvents(minEventDate = minEventDate)
            }
        }
    }

    override suspend fun cleanupDiscoveryTerminationEvents(baseOn: PairingAnalyticsEvent): Result<CleanupStats> {
        return runCatching {
            executeCleanupOfDiscoveryTerminationEvents(baseOn)
        }
    }

    private suspend fun executeCleanupOfOutdatedEvents(minEventDate: Instant): CleanupStats =
        transactionExecutor.runInTransaction {
            val connectionEventsCount = connectionAnalyticsEventDao.deleteOlderThan(minEventDate)
            val pairingEventsCount = pairingAnalyticsEventDao.deleteOlderThan(minEventDate)
            val discoveryEventsCount = discoveryAnalyticsEventDao.deleteOlderThan(minEventDate)
            appStateDao.deleteUnused()
            // The timestamp is written only after every delete in this block has returned. If any
            // of them throws, it is not updated, so the next call retries instead of waiting
            // another 24 hours.
            setLastCleanupTimestamp(InstantProvider.now())
            CleanupStats(
                deletedDiscoveryCount = discoveryEventsCount,
                deletedPairingCount = pairingEventsCount,
                deletedConnectionCount = connectionEventsCount,
            )
        }

    private suspend fun executeCleanupOfDiscoveryTerminationEvents(event: PairingAnalyticsEvent): CleanupStats =
        transactionExecutor.runInTransaction {
            val terminatedDiscoveryEventsCount = discoveryAnalyticsEventDao.deleteEventsBy(
                type = DiscoveryAnalyticsEvent.Type.DISCOVERY_TERMINATED,
                appPairingId = event.appPairingId,
                appSessionId = event.appSessionId,
            )
            // This is the same app-state pruning as the age-based path. Pairing and connection
            // counts are reported as 0 because only discovery events are deleted here.
            appStateDao.deleteUnused()
            CleanupStats(
                deletedDiscoveryCount = terminatedDiscoveryEventsCount,
                deletedPairingCount = 0,
                deletedConnectionCount = 0,
            )
        }

    private fun shouldRunCleanup(): Boolean {
        val now = InstantProvider.now()
        val lastCleanupTimestamp = getLastCleanupTimestamp()
        // toHours truncates, so a gap of 23h59m gives 23 and the cleanup is skipped. When no
        // timestamp is stored, the start point is the epoch and the first call runs.
        return Duration.between(lastCleanupTimestamp, now).toHours() >= CLEANUP_INTERVAL_HOURS
    }

    private fun getLastCleanupTimestamp(): Instant {
        // A missing key falls back to 0, which is read as the epoch.
        val instantValue = sharedPreferences.getLong(KEY_LAST_CLEANUP_TIMESTAMP, 0)
        return Instant.ofEpochMilli(instantValue)
    }

    private fun setLastCleanupTimestamp(timestamp: Instant) {
        sharedPreferences.edit { putLong(KEY_LAST_CLEANUP_TIMESTAMP, timestamp.toEpochMilli()) }
    }

    companion object {
        private const val CLEANUP_INTERVAL_HOURS = 24L
        private const val EVENTS_RETENTION_DAYS = 30L
        const val KEY_LAST_CLEANUP_TIMESTAMP = "last_cleanup_timestamp"

        /**
         * The 30 days are subtracted from the local date-time before the zone conversion. Across a
         * daylight-saving change, the cutoff is therefore the same clock time 30 calendar days
         * earlier, not exactly 720 hours earlier.
         */
        fun getMinEventDate(
            currentDateTime: LocalDateTime = LocalDateTimeProvider.now(),
            zoneId: ZoneId = ZoneId.systemDefault(),
        ): Instant {
            return currentDateTime
                .minusDays(EVENTS_RETENTION_DAYS)
                .atZone(zoneId)
                .toInstant()
        }
    }
}
