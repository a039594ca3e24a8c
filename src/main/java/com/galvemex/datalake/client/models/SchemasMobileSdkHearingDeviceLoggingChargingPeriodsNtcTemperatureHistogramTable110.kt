/*
 * Models one charging-period NTC temperature histogram readout as a kotlinx.serialization record.
 * It holds a readout UUID, the list of histogram rows, a creation timestamp, a fixed schema id and
 * an optional dispatcher. Each property is read from and written to the JSON key named in its
 * @SerialName.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110(
    @SerialName(value = "ReadOutId") @Contextual val readOutId: UUID,
    @SerialName(value = "ChargingPeriodsNtcTemperatureHistogramTable") val chargingPeriodsNtcTemperatureHistogramTable: List<SchemasMobileSdkHearingDeviceLoggingChargingPeriodsNtcTemperatureHistogramTable110ChargingPeriodsNtcTemperatureHistogramItem>,
    @SerialName(value = "DataLakeCreationDateTime") @Contextual val dataLakeCreationDateTime: OffsetDateTime,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * There is one entry, so a SchemaId string other than the 1.1.0 id fails to decode.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0") MobileSdkSlashHearingDeviceLoggingSlashChargingPeriodsNtcTemperatureHistogramTableSlash1Period1Period0("MobileSdk/HearingDeviceLogging/ChargingPeriodsNtcTemperatureHistogramTable/1.1.0"),
    }
}
