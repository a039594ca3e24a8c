/*
 * Reports one firmware update run. The old version, the new version and a status are required. The
 * country code, the failure reason, its text description and the device-condition details are
 * optional and default to null when their keys are missing.
 */
package com.galvemex.datalake.client.models

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040(
    @SerialName(value = "OldVersion") val oldVersion: String,
    @SerialName(value = "NewVersion") val newVersion: String,
    @SerialName(value = "Status") val status: UpgradeProcessStatus,
    @SerialName(value = "CountryCode") val countryCode: String? = null,
    @SerialName(value = "FailureReason") val failureReason: FailureReason? = null,
    @SerialName(value = "FailureReasonDescription") val failureReasonDescription: String? = null,
    @SerialName(value = "UnsuitableInfo") val unsuitableInfo: ComponentsMobileSdkFirmwareUpdateFirmwareUpdateProcess040DeviceConditionUnsuitableInfo? = null,
) {
    /**
     * Status values decode only from these exact serial names, not from value. Nothing in this
     * class requires failureReason to be set when the status is Failure.
     */
    @Serializable
    enum class UpgradeProcessStatus(val value: kotlin.String) {
        @SerialName(value = "Failure") Failure("Failure"),
        @SerialName(value = "Handled_Outside") Handled_Outside("Handled_Outside"),
        @SerialName(value = "Success") Success("Success"),
        @SerialName(value = "Terminated_by_Binaural_Counterpart") Terminated_by_Binaural_Counterpart("Terminated_by_Binaural_Counterpart");
    }

    /**
     * FailureReason constants decode from their exact serial names. An unlisted reason string
     * makes decoding of the whole object fail; it does not fall back to Generic.
     */
    @Serializable
    enum class FailureReason(val value: kotlin.String) {
        @SerialName(value = "App_Terminated") App_Terminated("App_Terminated"),
        @SerialName(value = "Connection_Failure") Connection_Failure("Connection_Failure"),
        @SerialName(value = "Device_Bricked") Device_Bricked("Device_Bricked"),
        @SerialName(value = "Device_Conditions_Unsuitable") Device_Conditions_Unsuitable("Device_Conditions_Unsuitable"),
        @SerialName(value = "Generic") Generic("Generic"),
        @SerialName(value = "Invalid_Auth_Token") Invalid_Auth_Token("Invalid_Auth_Token"),
        @SerialName(value = "Network_Failure") Network_Failure("Network_Failure"),
        @SerialName(value = "No_FW_Locally") No_FW_Locally("No_FW_Locally");
    }
}
