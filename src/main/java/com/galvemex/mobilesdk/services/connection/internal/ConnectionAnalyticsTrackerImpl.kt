/*
 * Collects flows of discovery events, pairing events, app-level pairing rejections and per-device
 * connection states in the given scope. It turns each item into an analytics event and writes it
 * to the matching storage or to the connection event writer. Every write first runs outdated-event
 * cleanup, and pairing analytics events also run discovery-termination cleanup. A per-device
 * helper, keyed by device context id, keeps the last connection-state snapshot so the next update
 * can decide whether to emit an event. Write errors are logged and dropped, cancellation is
 * rethrown, and close cancels the scope, which ends every collection launched here.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.mobilecore.device.Device
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AppStateProvider
import com.galvemex.mobilesdk.requiredinterface.analytics.events.PairingRejectedEvent
import com.galvemex.mobilesdk.services.common.internal.connection.InstantProvider
import com.galvemex.mobilesdk.services.common.internal.connection.InternalConnectionState
import com.galvemex.mobilesdk.services.common.internal.connection.NativeDeviceConnection
import com.galvemex.mobilesdk.services.connection.internal.extensions.toAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.storage.AnalyticsEventsCleaner
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.logCleanupDiscoveryTerminationEventsResult
import com.galvemex.mobilesdk.services.connection.internal.storage.logCleanupOutdatedEventsResult
import com.galvemex.mobilesdk.services.discovery.internal.DeviceDiscoveryEvent
import com.galvemex.mobilesdk.services.mobilecore.extensions.deviceContextId
import com.galvemex.mobilesdk.services.pairing.internal.DevicePairingEvent

import java.util.UUID
import java.util.concurrent.CancellationException

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.onEach

internal class ConnectionAnalyticsTrackerImpl(
    private val scope: CoroutineScope,
    private val connectionEventWriter: ConnectionEventWriter,
    private val connectionAnalyticsEventBuilder: ConnectionAnalyticsEventBuilder,
    private val discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
    private val pairingAnalyticsStorage: PairingAnalyticsStorage,
    private val appStateProvider: AppStateProvider,
    private val analyticsEventsCleaner: AnalyticsEventsCleaner,
) : ConnectionAnalyticsTracker {

    /**
     * Keyed by device context id. Entries are added or replaced by trackConnectionState and read
     * on each state update; the shown code never removes them.
     */
    private val trackingHelpers: MutableMap<UUID, DeviceConnectionAnalyticsHelper> = mutableMapOf()

    init {
        // Every PairingRejectedEvent from the app's analytics event flow is converted to pairing analytics
        // events and stored.
        appStateProvider.analyticsEventFlow
            .filterIsInstance<PairingRejectedEvent>()
            .onEach { storeEvent(it) }
            .launchIn(scope)
    }

    /**
     * Settings are read again for each event, so events that arrive while settings are null are
     * dropped, and a later change to the settings applies to the events that follow.
     */
    override fun trackDiscoveries(discoveries: SharedFlow<DeviceDiscoveryEvent>) {
        // Whenever a DeviceDiscoveryEvent is passed to this method, it will be converted to a DiscoveryAnalyticsEvent
        // and stored to the discovery analytics storage.
        discoveries
            .mapNotNull { it.toAnalyticsEvent(appStateProvider.connectionAnalyticsSettings ?: return@mapNotNull null) }
            .onEach { storeEvent(it) }
            .launchIn(scope)
    }

    override fun trackPairings(pairings: SharedFlow<DevicePairingEvent>) {
        // Whenever a DevicePairingEvent is passed to this method, it will be converted to a PairingAnalyticsEvent
        // and stored to the pairing analytics storage.
        pairings.mapNotNull { it.toAnalyticsEvent(appStateProvider.connectionAnalyticsSettings ?: return@mapNotNull null) }
            .onEach { storeEvent(it) }
            .launchIn(scope)
    }

    override fun trackConnectionState(device: Device, connection: NativeDeviceConnection) {
        val deviceContextId = device.deviceContextId
        // Calling this again for the same device context id replaces the helper, which discards
        // the previously stored snapshot for that id.
        trackingHelpers[deviceContextId] = DeviceConnectionAnalyticsHelperFactory.create(deviceContextId)

        connection.internalConnectionState.onEach {
            // Evaluated as each state arrives: the state counts as the last one for the connection
            // once the connection reports no active subscriptions.
            onConnectionStateUpdate(state = it, device = device, isLastStateForConnection = !connection.hasActiveSubscriptions())
        }.launchIn(scope)
    }

    private suspend fun onConnectionStateUpdate(
        state: InternalConnectionState,
        device: Device,
        isLastStateForConnection: Boolean,
    ) {
        // A device with no registered helper has its state ignored, and no snapshot is recorded
        // for it.
        val trackingHelper = trackingHelpers[device.deviceContextId] ?: return
        // The helper decides using the snapshot saved by the previous update, because the new
        // snapshot is only stored below.
        if (trackingHelper.shouldCreateAnalyticsEvent(state)) {
            // The builder may return null, in which case nothing is written but the snapshot is
            // still updated.
            connectionAnalyticsEventBuilder.buildEvent(
                state,
                device,
                trackingHelper,
                isLastStateForConnection,
            )?.let {
                storeEvent(it)
            }
        }

        // Runs after event building so the builder sees the prior snapshot; storing it earlier
        // would compare the state with itself.
        trackingHelper.setLatestSnapshot(InternalConnectionStateSnapshot(
            state,
            InstantProvider.now(),
        ))
    }

    private suspend fun storeEvent(event: DiscoveryAnalyticsEvent) {
        // Cleanup runs before the try, so an exception from it is not caught here.
        cleanupOutdatedEvents()
        try {
            discoveryAnalyticsStorage.writeEvent(event)
        } catch (e: CancellationException) {
            // Rethrown so that coroutine cancellation, for example from close, stops the collector
            // instead of being logged as a failed write.
            throw e
        } catch (e: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store discovery event: $e"))
        }
    }

    /**
     * Converts a PairingRejectedEvent to pairing analytics events using the current connection analytics settings
     * and writes each of them to the pairing analytics storage. Nothing is stored while no settings are available.
     */
    private suspend fun storeEvent(appEvent: PairingRejectedEvent) {
        // Unlike the other overloads, cleanup sits inside the try here, so a failure in it is
        // logged rather than thrown.
        try {
            cleanupOutdatedEvents()
            // The elvis return leaves the whole function. Converted events are written in order,
            // and if one write fails the remaining ones are skipped and a single message is
            // logged.
            appEvent.toAnalyticsEvent(appStateProvider.connectionAnalyticsSettings ?: return).forEach {
                pairingAnalyticsStorage.writeEvent(it)
            }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store pairing event: $e"))
        }
    }

    private suspend fun storeEvent(event: PairingAnalyticsEvent) {
        cleanupOutdatedEvents()
        // This cleanup runs only for pairing analytics events and receives the event that is about
        // to be written.
        cleanupDiscoveryTerminationEvents(event)
        try {
            pairingAnalyticsStorage.writeEvent(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store pairing event: $e"))
        }
    }

    private suspend fun storeEvent(event: ConnectionAnalyticsEvent) {
        cleanupOutdatedEvents()
        try {
            // Connection events go through the writer rather than directly to a storage class.
            connectionEventWriter.writeEvent(event)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            PrivacyLoggerImpl.debug(TAG, Public("Can't store connection event: $e"))
        }
    }

    /** Stops tracking: cancels what this tracker runs in its scope. */
    fun close() = scope.cancel()

    private suspend fun cleanupOutdatedEvents() {
        // Its result is passed to a logging extension, not checked here.
        analyticsEventsCleaner.cleanupOutdatedEvents()
            .logCleanupOutdatedEventsResult(TAG, PrivacyLoggerImpl)
    }

    private suspend fun cleanupDiscoveryTerminationEvents(event: PairingAnalyticsEvent) {
        analyticsEventsCleaner.cleanupDiscoveryTerminationEvents(event)
            .logCleanupDiscoveryTerminationEventsResult(TAG, PrivacyLoggerImpl)
    }
}
