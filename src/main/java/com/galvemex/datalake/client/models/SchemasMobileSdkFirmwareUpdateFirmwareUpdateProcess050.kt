/*
 * Describes one firmware update run for a hearing device: its context id, start and end times,
 * process details, phone context and schema id. Battery information of either kind is optional.
 */
package com.galvemex.datalake.client.models

import java.time.OffsetDateTime
import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050(
    @SerialName(value = "HearingDeviceContextId") @Contextual val deviceId: UUID,
    @SerialName(value = "Start") @Contextual val startDate: OffsetDateTime,
    @SerialName(value = "End") @Contextual val endDate: OffsetDateTime,
    @SerialName(value = "FirmwareUpdateProcess") val firmwareUpdateProcess: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040,
    @SerialName(value = "PhoneContext") val phoneContext: ComponentsMobileSdkPhoneContext021,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
    @SerialName(value = "NonRechargeableInfo") val nonRechargeableInfo: SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo? = null,
    @SerialName(value = "RechargeableInfo") val rechargeableInfo: SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo? = null,
) {
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.5.0") MobileSdkSlashFirmwareUpdateSlashFirmwareUpdateProcessSlash0Period5Period0("MobileSdk/FirmwareUpdate/FirmwareUpdateProcess/0.5.0"),
    }
}
