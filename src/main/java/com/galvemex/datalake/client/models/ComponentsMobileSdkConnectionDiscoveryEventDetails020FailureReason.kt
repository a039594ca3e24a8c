/*
 * Lists the reasons device discovery can fail, with Other as a catch-all, and converts between
 * these constants and their string names.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ComponentsMobileSdkConnectionDiscoveryEventDetails020FailureReason(val value: kotlin.String) {
    @SerialName(value = "Device_Connection_Failed") Device_Connection_Failed("Device_Connection_Failed"),
    @SerialName(value = "Device_Descriptor_Reading_Failed") Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    @SerialName(value = "Device_Product_Not_Supported") Device_Product_Not_Supported("Device_Product_Not_Supported"),
    @SerialName(value = "Bimodal_Device_Not_Allowed") Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    @SerialName(value = "Device_Name_Not_Allowed") Device_Name_Not_Allowed("Device_Name_Not_Allowed"),
    @SerialName(value = "Other") Other("Other");

    /**
     * toString returns the wire string, and encode relies on it. encode returns that string for a
     * constant of this type and null for any other input, including null.
     */
    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is ComponentsMobileSdkConnectionDiscoveryEventDetails020FailureReason) data.toString() else null

        /**
         * decode lowercases both sides, so "device_connection_failed" yields
         * Device_Connection_Failed. An unknown string does not map to Other; it yields null.
         */
        fun decode(data: Any?): ComponentsMobileSdkConnectionDiscoveryEventDetails020FailureReason? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
