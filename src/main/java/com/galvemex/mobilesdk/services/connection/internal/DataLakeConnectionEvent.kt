/*
 * Turns a non-empty group of CONNECT analytics events that share attributes into one data-lake
 * connection event record. Construction checks each event's type and that each can be grouped with
 * the first. toDataLakeType then measures each event's start-to-end span and reduces the spans to
 * min, max and average. It builds the record from the first event's attributes, the first start,
 * the last end and those stats.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020
import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020RequestDurationInMilliseconds
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

import java.time.Duration
import java.time.OffsetDateTime
import java.time.ZoneId
import kotlin.math.max

// Data lake representation of a group of connect events sharing the same attributes
internal class DataLakeConnectionEvent(
  events: List<ConnectionAnalyticsEvent>,
) : DataLakeConnectivityEvent(events) {
  private data class DurationStats(
    val min: Int,
    val max: Int,
    val avg: Int,
  ) {
    // durations are reported as at least 1 ms
    fun toDataLakeType() =
      SchemasMobileSdkConnectionConnectionEvent020RequestDurationInMilliseconds(
        min = max(this.min, 1),
        max = max(this.max, 1),
        avg = max(this.avg, 1),
      )
  }

  /**
   * Checks run at construction, so an invalid group never reaches conversion.
   */
  init {
    if (events.isNotEmpty()) {
      events.forEach { event ->
        if (event.type != EventType.CONNECT) {
          throw SMException(SMError.InternalError("Invalid event type for connection event: ${events.map { it.type }}"))
        }
      }
    }

    // Each event is compared only with the first, including the first with itself.
    if (events.size > 1 && events.isNotEmpty()) {
      events.forEach { event ->
        if (events.first().canBeGrouped(event).not()) {
          throw SMException(SMError.InternalError("Connection events has different attributes and can't be grouped"))
        }
      }
    }
  }

  override fun toDataLakeType() =
    calculateEventDurations(events)
      .let { calculateEventDurationStats(it) }
      .let { buildDataLakeEvent(events, it) }
      .let { DataLakeType.SchemasMobileSdkConnectionConnectionEvent(it) }

  /**
   * toMillis drops sub-millisecond parts, so a 250.9 ms span gives 250.
   */
  private fun calculateEventDurations(events: List<ConnectionAnalyticsEvent>) =
    events.map { Duration.between(it.startDate, it.endDate).toMillis().toInt() }

  /**
   * Needs at least one duration. The average uses integer division: [100, 250, 301] gives 651 / 3
   * = 217.
   */
  private fun calculateEventDurationStats(durations: List<Int>) =
    DurationStats(
      min = durations.min(),
      max = durations.max(),
      avg = durations.sum() / durations.size,
    )

  private fun buildDataLakeEvent(
    events: List<ConnectionAnalyticsEvent>,
    durationStats: DurationStats,
  ): SchemasMobileSdkConnectionConnectionEvent020 {
    // Attributes come from the first event. The time window runs from its start to the last
    // event's end, in list order, with the system default zone's offset.
    val firstEvent = events.first()
    val lastEvent = events.last()

    // transportConnectPairs counts the grouped events, and only the failure description draws on
    // every event.
    return SchemasMobileSdkConnectionConnectionEvent020(
      deviceContextId = firstEvent.deviceContextId,
      startTimestamp = OffsetDateTime.ofInstant(firstEvent.startDate, ZoneId.systemDefault()),
      endTimestamp = OffsetDateTime.ofInstant(lastEvent.endDate, ZoneId.systemDefault()),
      status = firstEvent.status.toDataLakeType(),
      appPairingId = firstEvent.appPairingId,
      appSessionId = firstEvent.appSessionId,
      transportConnectPairs = events.size,
      transportConnectPairAttemptsDurationInMilliseconds = durationStats.toDataLakeType(),
      appState = firstEvent.appState.toDataLakeType(firstEvent.customAttributes),
      schemaId = SchemasMobileSdkConnectionConnectionEvent020.SchemaId.MobileSdkSlashConnectionSlashConnectionEventSlash0Period2Period0,
      failureReason = getDataLakeFailureReason(firstEvent),
      failureReasonDescription = events.buildDataLakeFailureReasonDescription(),
      transportConnectPairFailureLastRssi = firstEvent.rssi?.toInt(),
    )
  }
}
