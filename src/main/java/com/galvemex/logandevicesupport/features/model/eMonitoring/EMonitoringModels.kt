package com.galvemex.logandevicesupport.features.model.eMonitoring

import com.galvemex.communicationtypes.generated.EndUserAdjustmentConfig
import com.galvemex.logandevicesupport.device.LDSDevice
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Whether an end-user adjustment is enabled, and its step size. */
@Serializable
data class LdsEndUserAdjustmentConfig(
    @SerialName("AdjustmentEnabled") val adjustmentEnabled: Boolean,
    @SerialName("StepSize") val stepSize: Short,
)

fun EndUserAdjustmentConfig.Companion.toLds(table: Array<EndUserAdjustmentConfig>): List<LdsEndUserAdjustmentConfig> =
    table.map { LdsEndUserAdjustmentConfig(it.adjustmentEnabled, it.stepSize) }

@Serializable
data class LdsTimeStampGuid(
    @SerialName("Seconds") val seconds: Long,
    @SerialName("Identifier") val identifier: Short,
)

/** Which hearing device a payload comes from. */
@Serializable
data class HiIdentification(
    @SerialName("SerialNumber") val serialNumber: String,
    @SerialName("Side") val side: String,
    @SerialName("ProductId") val productId: String,
    @SerialName("DeviceLabel") val deviceLabel: String,
) {
    companion object {
        fun createFromDevice(device: LDSDevice) =
            HiIdentification(device.serialNumber, device.side.name, device.productId.toString(), device.deviceLabel)
    }
}

/** The wearing-time payloads of both sides; a side that gave none is null. */
@Serializable
data class EMonitoringPayload(
    @SerialName("Left") val left: WearingTimePayload?,
    @SerialName("Right") val right: WearingTimePayload?,
)
