/*
 * Drains stored discovery, pairing and connection analytics events into the analytics logger as
 * JSON payloads keyed by schema id. One public call launches a coroutine on the given scope that
 * runs the three drains in a fixed order. Each drain reads its storage, serializes events in
 * chunks of payloadSize, hands every chunk to logPayload and only then removes the read ids.
 * Schemas without analytics consent are not sent. A stored job rejects overlapping runs, and the
 * completion callback gets one success or the first failure, unless the run is cancelled.
 */
package com.galvemex.mobilesdk.services.connection

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionPairingEvent020
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.internal.TAG
import com.galvemex.mobilesdk.common.internal.consents.AnalyticsConsentProvider
import com.galvemex.mobilesdk.common.internal.logging.PrivacyLoggerImpl
import com.galvemex.mobilesdk.common.internal.logging.Public
import com.galvemex.mobilesdk.requiredinterface.AnalyticsLogger
import com.galvemex.mobilesdk.services.common.AsyncResult
import com.galvemex.mobilesdk.services.common.internal.extensions.toSMError
import com.galvemex.mobilesdk.services.connection.internal.ConnectionAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeConnectionEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeConnectivityEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeDisconnectionEvent
import com.galvemex.mobilesdk.services.connection.internal.DataLakeJsonSerializerProvider
import com.galvemex.mobilesdk.services.connection.internal.DataLakeType
import com.galvemex.mobilesdk.services.connection.internal.DiscoveryAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.EventType
import com.galvemex.mobilesdk.services.connection.internal.PairingAnalyticsEvent
import com.galvemex.mobilesdk.services.connection.internal.groupForDataLakeEvents
import com.galvemex.mobilesdk.services.connection.internal.storage.ConnectionAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.DiscoveryAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.storage.PairingAnalyticsStorage
import com.galvemex.mobilesdk.services.connection.internal.toDataLakePairingEvent
import com.galvemex.mobilesdk.services.connection.internal.toDataLakeType
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.serialization.encodeToString

internal class ConnectionAnalyticsProviderImpl(
    private val scope: CoroutineScope,
    private val analyticsLogger: AnalyticsLogger,
    private val analyticsConsentProvider: AnalyticsConsentProvider,
    private val connectionAnalyticsStorage: ConnectionAnalyticsStorage,
    private val pairingAnalyticsStorage: PairingAnalyticsStorage,
    private val discoveryAnalyticsStorage: DiscoveryAnalyticsStorage,
) : ConnectionAnalyticsProvider {

    /**
     * Last launched run; a new call fails while this job is still active.
     */
    private var job: Job? = null

    override fun logDataToAnalyticsLogger(
        payloadSize: Int,
        completion: (AsyncResult<Unit, SMError>) -> Unit
    ) {
        val currentJob = job
        if (currentJob != null && currentJob.isActive) {
            completion(
                AsyncResult.Failure(
                    SMError.InternalError("Operation is already in progress")
                )
            )
            return
        }

        // Each drain is wrapped on its own so a discovery failure does not stop pairing or
        // connection events from being sent; the order stays discovery, pairing, connection.
        job = scope.launch {
            val results = listOf(
                runCatching { logDiscoveryEvents(payloadSize) },
                runCatching { logPairingEvents(payloadSize) },
                runCatching { logConnectDisconnectEvents(payloadSize) },
            )

            // Only the first failure in that order is reported and later ones are dropped, e.g. if
            // discovery and connection both fail, the caller sees the discovery error.
            val result = results.firstOrNull { it.isFailure } ?: Result.success(Unit)
            if (result.isSuccess) {
                completion(
                    AsyncResult.Success(Unit)
                )
            }
            result.exceptionOrNull()?.let {
                // runCatching also catches coroutine cancellation, so it is rethrown to keep the
                // job cancelled, and completion is not called in that case.
                if (it is CancellationException) {
                    throw it
                } else {
                    completion(AsyncResult.Failure(it.toSMError()))
                }
            }
        }
    }

    private suspend fun logDiscoveryEvents(payloadSize: Int) {
        val events = discoveryAnalyticsStorage.getEvents()
        if (events.isEmpty()) return

        logDiscoveryEvents(events, payloadSize)

        // Removal happens after logging, so if logging throws the events stay stored for the next
        // run; every fetched id is removed, including events of schemas that lacked consent.
        val ids = events.map { it.id }
        discoveryAnalyticsStorage.removeEvents(ids)
    }

    private suspend fun logPairingEvents(payloadSize: Int) {
        val events = pairingAnalyticsStorage.getEvents()
        if (events.isEmpty()) return

        logPairingEvents(events, payloadSize)

        val ids = events.map { it.id }
        pairingAnalyticsStorage.removeEvents(ids)
    }

    private suspend fun logConnectDisconnectEvents(payloadSize: Int) {
        val events = connectionAnalyticsStorage.getEvents()
        if (events.isEmpty()) return

        // Events are sent per device context id, and each device's events are removed right after
        // they are logged, so a failure on a later device leaves earlier devices already removed.
        val groupedEvents = events.groupBy { it.deviceContextId }
            .filterValues { it.isNotEmpty() }

        for ((_, deviceContextIdEvents) in groupedEvents) {
            logConnectDisconnectEvents(
                events = deviceContextIdEvents,
                payloadSize = payloadSize
            )

            removeConnectDisconnectEvents(deviceContextIdEvents)
        }
    }

    private fun logConnectDisconnectEvents(events: List<ConnectionAnalyticsEvent>, payloadSize: Int) {
        val groupedEvents = events.groupForDataLakeEvents()

        // Only groups made entirely of connects or entirely of disconnects are sent; mixed groups
        // are not logged, yet the caller still removes their events.
        val connectionEvents = groupedEvents.filter { it.isNotEmpty() && it.all { it.type == EventType.CONNECT } }
        val disconnectionEvents = groupedEvents.filter { it.isNotEmpty() && it.all { it.type == EventType.DISCONNECT } }

        logDataLakeConnectDisconnectEvents(
            events = connectionEvents.asDataLakeConnectionEvents(),
            payloadSize = payloadSize
        )
        logDataLakeConnectDisconnectEvents(
            events = disconnectionEvents.asDataLakeDisconnectionEvents(),
            payloadSize = payloadSize
        )
    }

    private suspend fun removeConnectDisconnectEvents(events: List<ConnectionAnalyticsEvent>) {
        val ids = events.map { it.id }
        connectionAnalyticsStorage.removeEvents(ids)
    }

    private fun logDiscoveryEvents(events: List<DiscoveryAnalyticsEvent>, payloadSize: Int) {
        if (events.isEmpty()) return

        // Discovery events may carry several schemas, so they are grouped per schema and consent
        // is checked for each; denied schemas are skipped without a debug log, unlike the pairing
        // and connection paths.
        events.map { event ->
            event.toDataLakeType()
        }.groupBy { dataLakeType ->
            dataLakeType.schemaId
        }.filterKeys { schemaId ->
            analyticsConsentProvider.isConsentProvided(schemaId)
        }.forEach { (schemaId, dataLakeTypes) ->
            dataLakeTypes.chunked(payloadSize).map { dataLakeTypes ->
                DataLakeJsonSerializerProvider.provide().encodeToString(
                    mapOf(schemaId to dataLakeTypes)
                )
            }.forEach {
                analyticsLogger.logPayload(it)
            }
        }
    }

    private fun logPairingEvents(events: List<PairingAnalyticsEvent>, payloadSize: Int) {
        if (events.isEmpty()) return

        events.map { event ->
            event.toDataLakePairingEvent()
        }.let { dataLakePairingEvents ->
            val schemaId = dataLakePairingEvents.first().schemaId.value
            if (!analyticsConsentProvider.isConsentProvided(schemaId)) {
                logConsentNotProvided(schemaId)
                return
            }

            dataLakePairingEvents.chunked(payloadSize).map {
                DataLakeJsonSerializerProvider.provide().encodeToString(
                    mapOf(schemaId to it)
                )
            }.forEach {
                analyticsLogger.logPayload(it)
            }
        }
    }

    private fun logDataLakeConnectDisconnectEvents(events: List<DataLakeConnectivityEvent>, payloadSize: Int) {
        if (events.isEmpty()) return

        events.map { event ->
            event.toDataLakeType()
        }.let { dataLakeTypes ->
            val schemaId = events.first().toDataLakeType().schemaId
            if (!analyticsConsentProvider.isConsentProvided(schemaId)) {
                logConsentNotProvided(schemaId)
                return
            }

            dataLakeTypes.chunked(payloadSize).map {
                DataLakeJsonSerializerProvider.provide().encodeToString(
                    mapOf(schemaId to it)
                )
            }.forEach {
                analyticsLogger.logPayload(it)
            }
        }
    }

    private fun List<List<ConnectionAnalyticsEvent>>.asDataLakeConnectionEvents(): List<DataLakeConnectionEvent> {
        return mapNotNull { connectionEvents ->
            connectionEvents.asDataLakeConnectionEvent()
        }
    }

    private fun List<List<ConnectionAnalyticsEvent>>.asDataLakeDisconnectionEvents(): List<DataLakeDisconnectionEvent> {
        return mapNotNull { disconnectionEvents ->
            disconnectionEvents.asDataLakeDisconnectionEvent()
        }
    }

    /**
     * Constructor exceptions become null, so the mapNotNull callers skip a group the constructor
     * rejects instead of failing the whole run.
     */
    private fun List<ConnectionAnalyticsEvent>.asDataLakeConnectionEvent() = runCatching {
        DataLakeConnectionEvent(this)
    }.getOrNull()

    /**
     * Same skipping rule as for connection groups, applied to disconnection groups.
     */
    private fun List<ConnectionAnalyticsEvent>.asDataLakeDisconnectionEvent() = runCatching {
        DataLakeDisconnectionEvent(this)
    }.getOrNull()

    /**
     * Debug trace for a batch skipped for lack of consent; the message is wrapped in Public before
     * it reaches the privacy logger.
     */
    private fun logConsentNotProvided(schemaId: String) {
        PrivacyLoggerImpl.debug(TAG, Public("Analytics consent is not provided for $schemaId"))
    }
}
