/*
 * Encodes a connection event outcome as "Failure" or "Success", with helpers that convert to and
 * from that string.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionConnectionEvent020Status(val value: kotlin.String) {
    @SerialName(value = "Failure") Failure("Failure"),
    @SerialName(value = "Success") Success("Success");

    override fun toString(): kotlin.String = value

    companion object {
        /**
         * Returns null unless given an entry of this enum.
         */
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionConnectionEvent020Status) data.toString() else null

        fun decode(data: Any?): SchemasMobileSdkConnectionConnectionEvent020Status? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            // Matching ignores case: "success" gives Success and "ok" gives null, and an entry
            // passed in matches itself.
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
