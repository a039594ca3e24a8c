/*
 * Per-device contract, tied to one deviceContextId, for deciding whether an internal connection
 * state warrants an analytics event and for building that event.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState

import java.time.Instant
import java.util.UUID

internal interface DeviceConnectionAnalyticsHelper {
    val deviceContextId: UUID

    fun setLatestSnapshot(shapshot: InternalConnectionStateSnapshot)

    fun shouldCreateAnalyticsEvent(state: InternalConnectionState): Boolean

    /**
     * This is a suspend function so it can call the suspending rssiProvider, which may yield null.
     * The time is passed in as now rather than read here, and appIdentifiers carries two UUIDs in
     * a Pair.
     */
    suspend fun createAnalyticsEvent(
        state: InternalConnectionState,
        appState: AnalyticsAppState,
        appIdentifiers: Pair<UUID, UUID>,
        customAttributes: AppCustomAttributes?,
        rssiProvider: suspend () -> Double?,
        isLastConnectionState: Boolean,
        now: Instant
    ): ConnectionAnalyticsEvent
}
