/*
 * Decides which connection state changes for one device context become analytics events, and
 * builds those events. Callers record each observed state with setLatestSnapshot, and both the
 * check and the event builder compare the new state against that stored snapshot. So the check and
 * the build should happen before the new state is recorded. A flag that is set once a connect-type
 * state is recorded lets only the first connect count as app-originated.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.connection.internal.extensions.analyticsEventStatus
import com.galvemex.mobilesdk.services.connection.internal.extensions.analyticsEventType
import com.galvemex.mobilesdk.services.connection.internal.extensions.failureReason
import com.galvemex.mobilesdk.services.connection.internal.extensions.failureReasonDescription
import com.galvemex.mobilesdk.services.connection.internal.extensions.failureReasonDescriptionMessage
import java.time.Instant
import java.util.UUID

internal class DeviceConnectionAnalyticsHelperImpl(
    override val deviceContextId: UUID,
) : DeviceConnectionAnalyticsHelper {

    /**
     * Turns true the first time a recorded snapshot has a connect-type state, including a failed
     * connect, and never resets.
     */
    private var firstConnectEventObserved: Boolean = false
    private var latestSnapshot: InternalConnectionStateSnapshot? = null

    override fun setLatestSnapshot(shapshot: InternalConnectionStateSnapshot) {
        latestSnapshot = shapshot
        firstConnectEventObserved = firstConnectEventObserved || isFirstConnectEvent(shapshot?.state)
    }

    override fun shouldCreateAnalyticsEvent(state: InternalConnectionState): Boolean {
        return when (state) {
            is InternalConnectionState.Disconnected -> shouldCreateDisconnectedEvent(state)
            else -> shouldCreateRegularEvent(state)
        }
    }

    private fun shouldCreateRegularEvent(state: InternalConnectionState): Boolean {
        // A state with no mapped type or status is never logged, and a repeat of the last recorded
        // state yields no event. With no snapshot yet, any loggable state passes.
        return isLoggable(state) && state != latestSnapshot?.state
    }

    // A disconnect is only reported when there is a previous state and it was not a failed connect.
    private fun shouldCreateDisconnectedEvent(state: InternalConnectionState): Boolean {
        return shouldCreateRegularEvent(state) && latestSnapshot?.state?.let { !isConnectTypeWithFailureStatus(it) } == true
    }

    /**
     * Call only after shouldCreateAnalyticsEvent returns true, because requireNotNull throws for
     * an unmapped type or status. If a Connecting snapshot was taken at 2 s and the Connected
     * event is built at 5 s, it spans 2 s to 5 s. Without a snapshot, the start equals the end.
     */
    override suspend fun createAnalyticsEvent(
        state: InternalConnectionState,
        appState: AnalyticsAppState,
        appIdentifiers: Pair<UUID, UUID>,
        customAttributes: AppCustomAttributes?,
        rssiProvider: suspend () -> Double?,
        isLastConnectionState: Boolean,
        now: Instant,
    ): ConnectionAnalyticsEvent = ConnectionAnalyticsEvent(
        id = 0L,
        type = requireNotNull(state.analyticsEventType),
        deviceContextId = deviceContextId,
        origin = if (isFirstConnectEvent(state) || isLastConnectionState) EventOrigin.APP else EventOrigin.SDK,
        startDate = latestSnapshot?.calculateStartDateFor(state, now) ?: now,
        endDate = now,
        status = requireNotNull(state.analyticsEventStatus),
        failureReason = state.failureReason,
        failureReasonDescription = state.failureReasonDescription,
        failureReasonDescriptionExt = state.failureReasonDescriptionMessage,
        rssi = rssiProvider(),
        appState = appState,
        appPairingId = appIdentifiers.first,
        appSessionId = appIdentifiers.second,
        customAttributes = customAttributes,
    )

    private fun isFirstConnectEvent(state: InternalConnectionState?) =
        state?.analyticsEventType == EventType.CONNECT && !firstConnectEventObserved

    private fun isLoggable(state: InternalConnectionState) =
        state.analyticsEventType != null && state.analyticsEventStatus != null

    private fun isConnectTypeWithFailureStatus(state: InternalConnectionState) =
        state.analyticsEventType == EventType.CONNECT && state.analyticsEventStatus == EventStatus.FAILURE
}
