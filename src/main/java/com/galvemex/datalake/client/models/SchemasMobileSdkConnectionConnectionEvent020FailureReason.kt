/*
 * Lists the failure reasons a connection event can report, each serialized as its SerialName
 * string. The overridden toString returns that same string. The encode helper turns an entry back
 * into that string, and decode maps loose input, such as a raw string, back to an entry without
 * regard to case.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionConnectionEvent020FailureReason(val value: kotlin.String) {
    /**
     * Every entry's constructor value equals its SerialName, which keeps toString, encode and
     * decode in agreement with the JSON form.
     */
    @SerialName(value = "Bimodal_Device_Not_Allowed") Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    @SerialName(value = "Bluetooth_Adapter_Turned_Off") Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
    @SerialName(value = "Bluetooth_Permission_Not_Allowed") Bluetooth_Permission_Not_Allowed("Bluetooth_Permission_Not_Allowed"),
    @SerialName(value = "Connection_Already_Established") Connection_Already_Established("Connection_Already_Established"),
    @SerialName(value = "Connection_Interrupted") Connection_Interrupted("Connection_Interrupted"),
    @SerialName(value = "Connection_Option_Setting_Failed") Connection_Option_Setting_Failed("Connection_Option_Setting_Failed"),
    @SerialName(value = "Connection_Rejected") Connection_Rejected("Connection_Rejected"),
    @SerialName(value = "Connection_Request_Timed_Out") Connection_Request_Timed_Out("Connection_Request_Timed_Out"),
    @SerialName(value = "Device_Communication_Protocol_Not_Initialized") Device_Communication_Protocol_Not_Initialized("Device_Communication_Protocol_Not_Initialized"),
    @SerialName(value = "Device_Communication_Protocol_Not_Supported") Device_Communication_Protocol_Not_Supported("Device_Communication_Protocol_Not_Supported"),
    @SerialName(value = "Device_Descriptor_Reading_Failed") Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    @SerialName(value = "Device_Product_Not_Supported") Device_Product_Not_Supported("Device_Product_Not_Supported"),
    @SerialName(value = "Local_Pairing_Info_Lost") Local_Pairing_Info_Lost("Local_Pairing_Info_Lost"),
    @SerialName(value = "Other") Other("Other"),
    @SerialName(value = "Unknown_Communication_Failure") Unknown_Communication_Failure("Unknown_Communication_Failure");

    /**
     * Returns the wire string rather than the Kotlin name; here the two happen to match.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Gives null for null or for any value that is not an entry of this enum, such as a plain
         * String.
         */
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionConnectionEvent020FailureReason) data.toString() else null

        fun decode(data: Any?): SchemasMobileSdkConnectionConnectionEvent020FailureReason? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            // Matches either the entry itself or its value compared in lowercase. For example,
            // "connection_rejected" and "CONNECTION_REJECTED" both give Connection_Rejected, while
            // an unknown string gives null. Locale.ROOT keeps lowercasing independent of the
            // device locale.
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
