/*
 * Wraps a non-rechargeable battery state under the required JSON key State.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050NonRechargeableBatteryInfo(
    @SerialName(value = "State") val state: ComponentsHearingDeviceNonRechargeableBatteryInfo010,
)
