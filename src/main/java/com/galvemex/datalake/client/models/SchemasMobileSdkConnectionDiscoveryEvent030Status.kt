/*
 * Lists the three outcomes a discovery event can report, each serialized as its value string.
 * encode returns a string only for instances of this enum and null for any other input, while
 * decode returns null on null or unmatched input.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDiscoveryEvent030Status (val value: kotlin.String){
    @SerialName(value = "Success") Success("Success"),
    @SerialName(value = "Failure") Failure("Failure"),
    @SerialName(value = "Disappeared") Disappeared("Disappeared");
    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionDiscoveryEvent030Status) "$data" else null

        // Case-insensitive match against the serialized value
        fun decode(data: Any?): SchemasMobileSdkConnectionDiscoveryEvent030Status? = when (data?.toString()?.lowercase()) {
            "success" -> Success
            "failure" -> Failure
            "disappeared" -> Disappeared
            else -> null
        }
    }
    /**
     * encode depends on this override, because string templating then yields the value: Failure
     * gives "Failure".
     */
    override fun toString(): kotlin.String = value
}
