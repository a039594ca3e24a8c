/*
 * Describes the phone. Operating system, model, system version and battery level are required,
 * while network type and network name may be absent.
 */
package com.galvemex.datalake.client.models

import java.math.BigDecimal
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkPhoneContext021(
    @SerialName(value = "OperatingSystem") val operatingSystem: String,
    @SerialName(value = "Model") val model: String,
    @SerialName(value = "SystemVersion") val systemVersion: String,
    @SerialName(value = "BatteryLevel") @Contextual val batteryLevel: BigDecimal,
    @SerialName(value = "NetworkType") val networkType: PhoneNetworkType? = null,
    @SerialName(value = "NetworkName") val networkName: String? = null,
) {
    @Serializable
    enum class PhoneNetworkType(val value: kotlin.String) {
        @SerialName(value = "Cellular") Cellular("Cellular"),
        @SerialName(value = "Ethernet") Ethernet("Ethernet"),
        @SerialName(value = "Other") Other("Other"),
        @SerialName(value = "Wifi") Wifi("Wifi");
    }
}
