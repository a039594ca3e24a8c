/*
 * Lists discovery outcomes whose serial names and stored strings match the constant names, and
 * toString returns that string.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: Success,Failure,Disappeared,DeviceNotSupportedByApp
 */

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryEvent040Status(val value: String) {

    @SerialName(value = "Success")
    Success("Success"),

    @SerialName(value = "Failure")
    Failure("Failure"),

    @SerialName(value = "Disappeared")
    Disappeared("Disappeared"),

    @SerialName(value = "DeviceNotSupportedByApp")
    DeviceNotSupportedByApp("DeviceNotSupportedByApp");

    override fun toString(): String = value

    companion object {
        /**
         * Gives the string form for constants of this enum and null for anything else.
         */
        fun encode(data: Any?): String? = if(data is SchemasMobileSdkConnectionDiscoveryEvent040Status) "$data" else null

        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryEvent040Status? = data?.let {
            // A match is by identity or by case-insensitive string, so "failure" or the Failure
            // constant both give Failure, while null or an unmatched value gives null.
            val normalizedData = "$it".lowercase()
            values().firstOrNull { value ->
                it == value || normalizedData == "$value".lowercase()
            }
        }
    }
}
