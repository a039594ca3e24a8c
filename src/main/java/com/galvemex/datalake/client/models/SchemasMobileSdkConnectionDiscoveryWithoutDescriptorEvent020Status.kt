package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Values: Failure,Disappeared
 */
@Serializable
enum class SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020Status(val value: kotlin.String) {

    /**
     * SerialName and value must stay equal: the serializer writes the SerialName, while toString
     * and encode return value.
     */
    @SerialName(value = "Failure") Failure("Failure"),
    @SerialName(value = "Disappeared") Disappeared("Disappeared");

    /**
     * Returns the serialized value instead of the constant name.
     */
    override fun toString(): String = value

    companion object {
        /**
         * Converts the provided [data] to a [String] on success, null otherwise.
         */
        fun encode(data: kotlin.Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020Status) "$data" else null

        /**
         * Returns a valid [SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020Status] for [data], null otherwise.
         */
        fun decode(data: kotlin.Any?): SchemasMobileSdkConnectionDiscoveryWithoutDescriptorEvent020Status? = data?.let {
          // Case is ignored, so "FAILURE" or "failure" decodes to Failure. Non-string input is
          // compared through its toString, and no match gives null.
          val normalizedData = "$it".lowercase()
          values().firstOrNull { value ->
            it == value || normalizedData == "$value".lowercase()
          }
        }
    }
}
