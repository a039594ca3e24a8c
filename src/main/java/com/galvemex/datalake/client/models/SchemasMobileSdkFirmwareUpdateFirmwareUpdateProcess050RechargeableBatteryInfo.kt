/*
 * Wraps a rechargeable battery level as a required integer under the key Level.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkFirmwareUpdateFirmwareUpdateProcess050RechargeableBatteryInfo(
    @SerialName(value = "Level") val level: Int,
)
