package com.galvemex.mobilesdk.services.connection.internal.storage

import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent

/**
 * Implementations report failures inside Result. The outdated-events cleanup returns null stats
 * when it was skipped.
 */
internal interface AnalyticsEventsCleaner {
    /**
     * Cleanup analytics events older than events retention period by executing two consecutive cleanup:
     * 1.Cleanup analytics events older than events retention period.
     * 2.Cleanup analytics app state that is no longer used.
     */
    suspend fun cleanupOutdatedEvents(): Result<CleanupStats?>

    /**
     * Cleanup discovery termination events which belong to the specified [baseOn] [PairingAnalyticsEvent].
     */
    suspend fun cleanupDiscoveryTerminationEvents(baseOn: PairingAnalyticsEvent): Result<CleanupStats>

}
