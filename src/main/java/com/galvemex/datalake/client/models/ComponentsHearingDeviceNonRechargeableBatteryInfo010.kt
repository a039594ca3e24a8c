/*
 * Enumerates three non-rechargeable battery info codes, serialized under the names 0, 1 and 2.
 */
package com.galvemex.datalake.client.models

import java.util.Locale
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class ComponentsHearingDeviceNonRechargeableBatteryInfo010(val value: kotlin.Int) {
    @SerialName(value = "0") _0(0),
    @SerialName(value = "1") _1(1),
    @SerialName(value = "2") _2(2);

    override fun toString(): kotlin.String = value.toString()

    companion object {
        fun encode(data: Any?): kotlin.String? = if (data is ComponentsHearingDeviceNonRechargeableBatteryInfo010) data.toString() else null

        // decode compares the lowercased toString of its input with each code. An Int 1 or the
        // string "1" gives _1, while null or 3 gives null.
        fun decode(data: Any?): ComponentsHearingDeviceNonRechargeableBatteryInfo010? = data?.let {
            val normalizedData = it.toString().lowercase(Locale.ROOT)
            entries.firstOrNull { value -> it == value || normalizedData == value.toString().lowercase(Locale.ROOT) }
        }
    }
}
