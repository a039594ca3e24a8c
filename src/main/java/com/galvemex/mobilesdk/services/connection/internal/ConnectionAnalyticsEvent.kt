/*
 * Defines a connection analytics event record and two helpers for batching these events. One
 * helper sorts events by start time and merges runs of matching failed connects. The other turns a
 * batch into a single failure text. A batch produced by groupForDataLakeEvents can be passed to
 * buildDataLakeFailureReasonDescription.
 */
package com.galvemex.mobilesdk.services.connection.internal

import java.time.Instant
import java.util.UUID

internal data class ConnectionAnalyticsEvent(
    val id: Long,
    val deviceContextId: UUID,
    val type: EventType,
    val origin: EventOrigin,
    val startDate: Instant,
    val endDate: Instant,
    val status: EventStatus,
    val failureReason: String?,
    val failureReasonDescription: String?,
    val failureReasonDescriptionExt: String?,
    val rssi: Double?,
    val appState: AnalyticsAppState,
    val appPairingId: UUID,
    val appSessionId: UUID,
    val customAttributes: AppCustomAttributes?,
) {
    /**
     * This is true only for CONNECT events with FAILURE status, and it is computed once at
     * construction.
     */
    val isFailedConnectionEvent: Boolean = type == EventType.CONNECT && status == EventStatus.FAILURE

    /**
     * Both events must be failed connects with equal context fields. Fields such as id, dates,
     * rssi, origin and failureReasonDescriptionExt may differ within a group.
     */
    fun canBeGrouped(other: ConnectionAnalyticsEvent): Boolean {
        return isFailedConnectionEvent && other.isFailedConnectionEvent && deviceContextId == other.deviceContextId
                && failureReason == other.failureReason
                && failureReasonDescription == other.failureReasonDescription && appState == other.appState
                && appPairingId == other.appPairingId && appSessionId == other.appSessionId
                && customAttributes == other.customAttributes
    }
}

private const val MAX_MESSAGES_PER_EVENT = 5
private const val EXTENDED_MESSAGE_GROUPING_LENGTH = 20

internal fun List<ConnectionAnalyticsEvent>.groupForDataLakeEvents(): List<List<ConnectionAnalyticsEvent>> {
    return if (this.isEmpty()) {
        emptyList()
    } else {
        mutableListOf<List<ConnectionAnalyticsEvent>>().apply {
            var currentGroup: MutableList<ConnectionAnalyticsEvent>? = null

            // Sorting by start date means only time-adjacent failures can merge. Because sortedBy
            // is stable, events with equal start dates keep their input order.
            val sortedEventsList = this@groupForDataLakeEvents.sortedBy { it.startDate }
            sortedEventsList.forEach { event ->
                when {
                    // A non-failure event closes any open run and becomes its own single-event
                    // group.
                    event.isFailedConnectionEvent.not() -> {
                        currentGroup?.let { add(it) }
                        currentGroup = null
                        add(listOf(event))
                    }

                    currentGroup?.lastOrNull() == null -> {
                        currentGroup = mutableListOf(event)
                    }

                    // Each event is checked against the group's last member. Because the check
                    // uses equality fields, every member matches every other.
                    currentGroup?.lastOrNull()?.canBeGrouped(event) == true -> {
                        currentGroup!!.add(event)
                    }

                    else -> {
                        add(currentGroup!!)
                        currentGroup = mutableListOf(event)
                    }
                }
            }
            // This flushes the trailing run. For example, failures A and B that match, then
            // success C, then failure D give [[A,B],[C],[D]].
            currentGroup?.let { add(it) }
        }
    }
}

internal fun List<ConnectionAnalyticsEvent>.buildDataLakeFailureReasonDescription(
    maxMessagesPerEvent: Int = MAX_MESSAGES_PER_EVENT,
    extendedMessageGroupingLength: Int = EXTENDED_MESSAGE_GROUPING_LENGTH,
): String? {
    // The text comes from the first event's description only. The result is null for an empty list
    // or a null first description.
    val failureReason = firstOrNull()?.failureReasonDescription ?: return null

    // Non-null extended messages are bucketed by their first 20 characters, in first-seen order.
    // The first five buckets are kept, and each contributes its last message.
    val failureReasons = buildList {
        this@buildDataLakeFailureReasonDescription.forEach {
            val failureReasonExt = it.failureReasonDescriptionExt

            if (failureReasonExt != null) {
                add(failureReasonExt)
            }
        }
    }.groupBy { it.take(extendedMessageGroupingLength) }
        .values
        .take(maxMessagesPerEvent)
        .map { it.last() }

    // For example, "Timeout" with two extended messages that share a 20-character prefix gives
    // "Timeout:<later message>".
    return if (failureReasons.isEmpty()) {
        failureReason
    } else {
        "$failureReason:${failureReasons.joinToString(";")}"
    }
}
