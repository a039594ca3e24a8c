/*
 * Models one battery id monitoring record: an item UUID, a Long battery id, a timestamp, a fixed
 * schema id and an optional dispatcher.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * itemId and ts need contextual serializers from the Json module. batteryId is a Long with no
 * range check.
 */
@Serializable
data class SchemasMobileSdkMonitoringBatteryId010(
    @SerialName(value = "ItemId") @Contextual val itemId: UUID,
    @SerialName(value = "BatteryId") val batteryId: Long,
    @SerialName(value = "Ts") @Contextual val ts: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * This enum accepts only the 0.1.0 battery id schema string.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/Monitoring/BatteryId/0.1.0") MobileSdkSlashMonitoringSlashBatteryIdSlash0Period1Period0("MobileSdk/Monitoring/BatteryId/0.1.0"),
    }
}
