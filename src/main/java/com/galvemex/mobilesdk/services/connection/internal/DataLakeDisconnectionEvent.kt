/*
 * Wraps a single disconnect analytics event and converts it into the data lake's disconnection
 * schema model (version 0.2.0), wrapped in a DataLakeType so that DataLakeTypeSerializer can
 * encode it.
 */
package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionDisconnectionEvent020
import com.galvemex.mobilesdk.common.SMError
import com.galvemex.mobilesdk.common.SMException

import java.time.OffsetDateTime
import java.time.ZoneId

/**
 * A disconnection event item to be added to the data lake.
 */
internal class DataLakeDisconnectionEvent(events: List<ConnectionAnalyticsEvent>) :
    DataLakeConnectivityEvent(events) {

    /**
     * Validation runs at construction, so any instance reaching toDataLakeType holds exactly one
     * DISCONNECT event. More than one event throws SMException, and an empty list fails at first()
     * with NoSuchElementException instead.
     */
    init {
        if (events.count() > 1) {
            throw SMException(SMError.InternalError("Disconnection event should have exactly one event"))
        }
        if (events.first().type != EventType.DISCONNECT) {
            throw SMException(SMError.InternalError("Invalid event type for disconnection event: ${events.first().type}"))
        }
    }

    override fun toDataLakeType(): DataLakeType {
        val event = events.first()
        // The start and end Instants are turned into OffsetDateTime using the device's default
        // zone, so the offset reflects the zone at conversion time while the instant itself is
        // unchanged.
        return DataLakeType.SchemasMobileSdkConnectionDisconnectionEvent(
            SchemasMobileSdkConnectionDisconnectionEvent020(
                deviceContextId = event.deviceContextId,
                startDate = OffsetDateTime.ofInstant(event.startDate, ZoneId.systemDefault()),
                endDate = OffsetDateTime.ofInstant(event.endDate, ZoneId.systemDefault()),
                eventType = event.origin.toDataLakeType(),
                appPairingId = event.appPairingId,
                appSessionId = event.appSessionId,
                appState = event.appState.toDataLakeType(event.customAttributes),
                schemaId = SchemasMobileSdkConnectionDisconnectionEvent020.SchemaId.MobileSdkSlashConnectionSlashDisconnectionEventSlash0Period2Period0
            )
        )
    }
}
