/*
 * Names a hearing device side, Left or Right. toString, encode and decode all use the same string
 * value.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ComponentsHearingDeviceSide010(val value: kotlin.String) {
    @SerialName(value = "Left") Left("Left"),
    @SerialName(value = "Right") Right("Right");

    override fun toString(): kotlin.String = value

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is ComponentsHearingDeviceSide010) data.toString() else null

        /**
         * Matching ignores case through Locale.ROOT, so "left" and "LEFT" both decode to Left.
         * Null or any other text gives null.
         */
        fun decode(data: Any?): ComponentsHearingDeviceSide010? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
