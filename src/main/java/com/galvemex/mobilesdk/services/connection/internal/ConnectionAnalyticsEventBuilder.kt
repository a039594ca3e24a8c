/*
 * Assembles a connection analytics event from a connection state change. It gathers the app state,
 * the app's pairing and session ids, custom attributes and a timestamp, then lets the
 * DeviceConnectionAnalyticsHelper decide on and build the event.
 */
package com.galvemex.mobilesdk.services.connection.internal

import android.content.Context
import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.connection.internal.extensions.getAppState
import com.galvemex.mobilesdk.services.connection.internal.extensions.toCustomAttributes

/** Builds the analytics event of a connection state change. */
internal interface ConnectionAnalyticsEventBuilder {
    /**
     * A null return means no event was produced for this state.
     */
    suspend fun buildEvent(
        state: InternalConnectionState,
        device: Device,
        trackingHelper: DeviceConnectionAnalyticsHelper,
        isLastStateForConnection: Boolean,
    ): ConnectionAnalyticsEvent?
}

/**
 * Adds the app state, the app's pairing and session ids, its custom attributes and the RSSI of a
 * connected device to the event.
 */
internal class ConnectionAnalyticsEventBuilderImpl(
    private val context: Context,
    private val appStateProvider: AppStateProvider,
) : ConnectionAnalyticsEventBuilder {
    override suspend fun buildEvent(
        state: InternalConnectionState,
        device: Device,
        trackingHelper: DeviceConnectionAnalyticsHelper,
        isLastStateForConnection: Boolean,
    ): ConnectionAnalyticsEvent? {
        // Read once, so the pairing id, session id and custom attributes all come from the same
        // settings object.
        val settings = appStateProvider.connectionAnalyticsSettings
        // The RSSI is passed as a lambda, so it is read only if the helper calls it. The returned
        // event, or null, comes straight from the helper.
        return trackingHelper.createAnalyticsEvent(
            state = state,
            appState = context.getAppState(appStateProvider.isAppInForeground),
            appIdentifiers = settings.pairingId to settings.appSessionId,
            customAttributes = settings.toCustomAttributes(),
            rssiProvider = { readConnectedRssi(state, device) },
            isLastConnectionState = isLastStateForConnection,
            now = InstantProvider.now(),
        )
    }
}
