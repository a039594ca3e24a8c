/*
 * Names why a disconnection happened, either a lost connection or one the app triggered, and
 * converts between entries and their wire strings.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class SchemasMobileSdkConnectionDisconnectionEvent020EventType(val value: kotlin.String) {
    @SerialName(value = "ConnectionLost") ConnectionLost("ConnectionLost"),
    @SerialName(value = "TriggeredByApp") TriggeredByApp("TriggeredByApp");

    /**
     * toString yields the serialized name, so string templates produce the JSON form.
     */
    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is SchemasMobileSdkConnectionDisconnectionEvent020EventType) data.toString() else null

        fun decode(data: Any?): SchemasMobileSdkConnectionDisconnectionEvent020EventType? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            // "connectionlost" and "ConnectionLost" both resolve to ConnectionLost; null input
            // gives null.
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
