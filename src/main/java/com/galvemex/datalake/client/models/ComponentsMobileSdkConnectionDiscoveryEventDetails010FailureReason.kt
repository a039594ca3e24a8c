package com.galvemex.datalake.client.models

import java.util.Locale

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * FailureReason
 *
 * Values: Device_Connection_Failed,Device_Descriptor_Reading_Failed,Device_Product_Not_Supported,Bimodal_Device_Not_Allowed,Other
 */

@Serializable
enum class ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason(val value: kotlin.String) {
    /**
     * The SerialName and the constructor value must stay equal, because encode and decode use the
     * value while the serializer uses the SerialName.
     */
    @SerialName(value = "Device_Connection_Failed") Device_Connection_Failed("Device_Connection_Failed"),
    @SerialName(value = "Device_Descriptor_Reading_Failed") Device_Descriptor_Reading_Failed("Device_Descriptor_Reading_Failed"),
    @SerialName(value = "Device_Product_Not_Supported") Device_Product_Not_Supported("Device_Product_Not_Supported"),
    @SerialName(value = "Bimodal_Device_Not_Allowed") Bimodal_Device_Not_Allowed("Bimodal_Device_Not_Allowed"),
    @SerialName(value = "Other") Other("Other");

    /**
     * Override [toString()] to avoid using the enum variable name as the value, and instead use
     * the actual value defined in the API spec file.
     *
     * This solves a problem when the variable name and its value are different, and ensures that
     * the client sends the correct enum values to the server always.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the enum to its underlying type, instead of the enum itself.
         *
         * This is implemented in order to fix the issue where [toString()] is overridden to return
         * the enum value defined in the API spec file (enum), instead of the enum variable name.
         * This function is a workaround to convert the enum to its underlying string type without
         * interfering with how integer enums are handled.
         *
         * @param [data] the value which can be of type number or string
         */
        fun encode(data: Any?): kotlin.String? =
            when (data) {
                is ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason -> data.toString()
                else -> null
            }

        /**
         * Accepts this enum itself or any object whose toString() equals a wire value, ignoring
         * case. For example, "device_connection_failed" gives Device_Connection_Failed. It never
         * throws.
         */
        fun decode(data: Any?): ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason? {
            if (data != null) {
                // Locale.ROOT keeps lowercasing the same on every device; a Turkish default locale
                // would change how "I" lowercases.
                val lowercaseData = data.toString().lowercase(Locale.ROOT)

                ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason.entries.forEach { enumValue ->
                    // ensure that if the input value is already an enum value, it is always recognized and returned
                    if (data == enumValue) {
                        return enumValue
                    }

                    // This compares against the wire value from toString(), not the constant's
                    // name, so a rename that keeps the value still decodes.
                    val lowercaseOutputValue = enumValue.toString().lowercase(Locale.ROOT)

                    // ensure that any combination of casing would match the correct enum value:
                    // i.e. "oThEr" == ComponentsMobileSdkConnectionDiscoveryEventDetails010FailureReason.Other
                    if (lowercaseData == lowercaseOutputValue) {
                        return enumValue
                    }
                }
            }

            // Null input and unmatched strings both end here, so callers cannot tell them apart.
            return null
        }
    }
}
