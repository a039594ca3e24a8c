/*
 * Records two pass-or-fail checks, one for the phone and one for the hearing device. Both are
 * required in JSON.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo(
    @SerialName(value = "Phone") val phone: Phone,
    @SerialName(value = "HearingDevice") val hearingDevice: HearingDevice,
) {
    /**
     * Phone and HearingDevice are separate enums with identical constants, so a value of one
     * cannot be assigned to the other.
     */
    @Serializable
    enum class Phone(val value: kotlin.String) {
        @SerialName(value = "Passed") Passed("Passed"),
        @SerialName(value = "Failed") Failed("Failed");
    }

    @Serializable
    enum class HearingDevice(val value: kotlin.String) {
        @SerialName(value = "Passed") Passed("Passed"),
        @SerialName(value = "Failed") Failed("Failed");
    }
}
