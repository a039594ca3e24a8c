/*
 * Lists ten reasons a pairing can fail, each stored and serialized as the same string, with encode
 * and decode helpers converting between entries and strings.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionPairingEvent020FailureReason(val value: kotlin.String) {
    @SerialName(value = "Bimodal_Device_Not_Allowed") Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    @SerialName(value = "Bluetooth_Permission_Not_Allowed") Bluetooth_Permission_Not_Allowed("Bluetooth_Permission_Not_Allowed"),
    @SerialName(value = "Device_Connection_Failed") Device_Connection_Failed("Device_Connection_Failed"),
    @SerialName(value = "Device_Descriptor_Reading_Failed") Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    @SerialName(value = "Device_Name_Not_Allowed") Device_Name_Not_Allowed("Device_Name_Not_Allowed"),
    @SerialName(value = "Device_Product_Not_Supported") Device_Product_Not_Supported("Device_Product_Not_Supported"),
    @SerialName(value = "Operation_Aborted") Operation_Aborted("Operation_Aborted"),
    @SerialName(value = "Operation_In_Progress") Operation_In_Progress("Operation_In_Progress"),
    @SerialName(value = "Other") Other("Other"),
    @SerialName(value = "Pairing_Not_Allowed_By_App") Pairing_Not_Allowed_By_App("Pairing_Not_Allowed_By_App");

    /**
     * Returns the serialized string, so entries print in wire form.
     */
    override fun toString(): kotlin.String = value

    companion object {
        /**
         * An entry gives its string; any other input, including a matching String, gives null.
         */
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionPairingEvent020FailureReason) data.toString() else null

        fun decode(data: Any?): SchemasMobileSdkConnectionPairingEvent020FailureReason? = data?.let {
            // Any non-null input is converted with toString first, so non-string values are
            // matched by their text.
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            // For example, "pairing_not_allowed_by_app" equals the lowercased value of
            // Pairing_Not_Allowed_By_App and decodes to that entry, while an unlisted reason gives
            // null.
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
