package com.galvemex.mobilesdk.services.connection.internal

import com.galvemex.datalake.client.models.SchemasMobileSdkConnectionConnectionEvent020FailureReason

/** A group of stored connect or disconnect events logged as one data-lake event. */
internal abstract class DataLakeConnectivityEvent(protected val events: List<ConnectionAnalyticsEvent>) {
    abstract fun toDataLakeType(): DataLakeType

    /** The stored failure reason as the schema's value; none for a reason the schema does not list. */
    protected fun getDataLakeFailureReason(event: ConnectionAnalyticsEvent) =
        SchemasMobileSdkConnectionConnectionEvent020FailureReason.entries.firstOrNull { it.value == event.failureReason }
}
