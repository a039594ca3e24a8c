/*
 * Turns a singular device object read from a device into a JSON string for the data lake. Only
 * battery-id objects are supported, and any other kind throws an internal error. A battery-id
 * object is first mapped to its schema record, stamped with the context id, readout time and
 * schema id. The record is then placed alone in a map keyed by that schema id and encoded with the
 * provided serializer.
 */
package com.galvemex.nativemonitoring.services.analytics.internal

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.BatteryIdDeviceObject
import com.galvemex.datalake.client.models.SchemasMobileSdkMonitoringBatteryId010
import com.galvemex.nativemonitoring.common.MonitoringError
import java.time.OffsetDateTime
import java.util.UUID
import kotlin.collections.mutableMapOf
import kotlinx.serialization.encodeToString

internal fun SingularDeviceObject.toDataLakeJson(context: UUID, readOutDateTime: OffsetDateTime): String {
    return when (val spec = this) {
        is BatteryIdDeviceObject -> encodeToBatteryIdJson(spec.toDataLakeBatteryIdSchema(context, readOutDateTime))
        else -> throw MonitoringError.Internal("SingularDeviceObject \"${spec::class.simpleName}\" is not supported")
    }
}

internal fun BatteryIdDeviceObject.toDataLakeBatteryIdSchema(
    contextId: UUID,
    readOutDateTime: OffsetDateTime
): SchemasMobileSdkMonitoringBatteryId010 {
    // contextId becomes itemId and readOutDateTime becomes ts. The battery id is converted with
    // toLong to fit the record's field.
    return SchemasMobileSdkMonitoringBatteryId010(
        itemId = contextId,
        batteryId = content.batteryId.toLong(),
        ts = readOutDateTime,
        schemaId = DataLakeSchemaDefinitions.BatteryId.schema
    )
}

internal fun encodeToBatteryIdJson(
    schema: SchemasMobileSdkMonitoringBatteryId010
): String {
    // The output is a JSON object with one key, the schema id, whose value is an array holding
    // this single record.
    val bySchemaId: Map<String, List<SchemasMobileSdkMonitoringBatteryId010>> = mutableMapOf(
        schema.schemaId.value to listOf(schema)
    )

    return DataLakeJsonSerializerProvider.provide().encodeToString(bySchemaId)
}
