/*
 * Holds the four reasons a discovery can terminate and converts them to and from their shared
 * serialized strings.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason(val value: kotlin.String) {
    @SerialName(value = "Bluetooth_Adapter_Turned_Off") Bluetooth_Adapter_Turned_Off("Bluetooth_Adapter_Turned_Off"),
    @SerialName(value = "Operation_Aborted") Operation_Aborted("Operation_Aborted"),
    @SerialName(value = "Operation_In_Progress") Operation_In_Progress("Operation_In_Progress"),
    @SerialName(value = "Other") Other("Other");

    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Yields the string for an entry and null for anything else, including null.
         */
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason) data.toString() else null

        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryTerminationEvent010FailureReason? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            // Lowercases both sides with Locale.ROOT, so "OPERATION_ABORTED" decodes to
            // Operation_Aborted and an unmatched string decodes to null.
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
