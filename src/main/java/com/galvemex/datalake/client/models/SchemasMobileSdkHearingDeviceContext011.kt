/*
 * Describes one hearing device as a flat JSON object: a contextual UUID, a serial number, a
 * numeric pid, text hardware and software fields, six closed enums and an optional dispatcher.
 * Unlike the Health tables, it has no capture time and no measurement list. Every enum is decoded
 * by exact @SerialName match, so any string outside its constants throws a SerializationException
 * rather than mapping to Unknown.
 */
package com.galvemex.datalake.client.models

import java.util.UUID
import kotlinx.serialization.Contextual
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class SchemasMobileSdkHearingDeviceContext011(
    @SerialName(value = "HearingDeviceContextId") @Contextual val deviceContextId: UUID,
    @SerialName(value = "HiSerialNumber") val hiSerialNumber: String,
    @SerialName(value = "Pid") val pid: Long,
    @SerialName(value = "Side") val side: Side,
    @SerialName(value = "HearingSystemType") val hearingSystemType: HearingSystemType,
    @SerialName(value = "DeviceFittingType") val deviceFittingType: DeviceFittingType,
    @SerialName(value = "HiHardware") val hiHardware: String,
    @SerialName(value = "HiSoftwareVersion") val hiSoftwareVersion: String,
    @SerialName(value = "HiDistributor") val hiDistributor: HiDistributor,
    @SerialName(value = "HiPrivateLabel") val hiPrivateLabel: HiPrivateLabel,
    @SerialName(value = "SchemaId") val schemaId: SchemaId,
    @SerialName(value = "Dispatcher") val dispatcher: ComponentsDispatcher010? = null,
) {
    /**
     * Only version 0.1.1 decodes.
     */
    @Serializable
    enum class SchemaId(val value: kotlin.String) {
        @SerialName(value = "MobileSdk/HearingDeviceContext/0.1.1") MobileSdkSlashHearingDeviceContextSlash0Period1Period1("MobileSdk/HearingDeviceContext/0.1.1"),
    }

    /**
     * Lower-case left or right, or a missing key, fails to decode.
     */
    @Serializable
    enum class Side(val value: kotlin.String) {
        @SerialName(value = "Left") Left("Left"),
        @SerialName(value = "Right") Right("Right");
    }

    /**
     * Three constants; any other hearing system string fails to decode.
     */
    @Serializable
    enum class HearingSystemType(val value: kotlin.String) {
        @SerialName(value = "Bimodal") Bimodal("Bimodal"),
        @SerialName(value = "Binaural") Binaural("Binaural"),
        @SerialName(value = "Monaural") Monaural("Monaural");
    }

    /**
     * Unknown is an ordinary constant: it decodes only when the JSON literally says Unknown.
     */
    @Serializable
    enum class DeviceFittingType(val value: kotlin.String) {
        @SerialName(value = "Customer") Customer("Customer"),
        @SerialName(value = "Default") Default("Default"),
        @SerialName(value = "Locked") Locked("Locked"),
        @SerialName(value = "Unknown") Unknown("Unknown");
    }

    /**
     * Shares several constant names with HiPrivateLabel, but the two are distinct nested types, so
     * Kotlin code must qualify them, as in HiDistributor.Unknown versus HiPrivateLabel.Unknown.
     */
    @Serializable
    enum class HiDistributor(val value: kotlin.String) {
        @SerialName(value = "AdvancedBionics") AdvancedBionics("AdvancedBionics"),
        @SerialName(value = "Amplifon") Amplifon("Amplifon"),
        @SerialName(value = "ArgosyBrand") ArgosyBrand("ArgosyBrand"),
        @SerialName(value = "AudioNova") AudioNova("AudioNova"),
        @SerialName(value = "Balance") Balance("Balance"),
        @SerialName(value = "Costco") Costco("Costco"),
        @SerialName(value = "Istok") Istok("Istok"),
        @SerialName(value = "Kind") Kind("Kind"),
        @SerialName(value = "Lapperre") Lapperre("Lapperre"),
        @SerialName(value = "LapperreBrand") LapperreBrand("LapperreBrand"),
        @SerialName(value = "MiracleEar") MiracleEar("MiracleEar"),
        @SerialName(value = "NHS") NHS("NHS"),
        /**
         * This enum offers None where HiPrivateLabel offers No; the string None is rejected for
         * the private-label field, and No is rejected for this one.
         */
        @SerialName(value = "None") None("None"),
        @SerialName(value = "Phonak") Phonak("Phonak"),
        @SerialName(value = "Quebec") Quebec("Quebec"),
        @SerialName(value = "SpecSaver") SpecSaver("SpecSaver"),
        @SerialName(value = "UHCH") UHCH("UHCH"),
        @SerialName(value = "Unitron") Unitron("Unitron"),
        @SerialName(value = "UnitronGenericPL") UnitronGenericPL("UnitronGenericPL"),
        @SerialName(value = "Unknown") Unknown("Unknown"),
        @SerialName(value = "VA") VA("VA"),
        @SerialName(value = "Via") Via("Via");
    }

    /**
     * Decoding accepts exactly these sixteen strings.
     */
    @Serializable
    enum class HiPrivateLabel(val value: kotlin.String) {
        @SerialName(value = "Amplifon") Amplifon("Amplifon"),
        @SerialName(value = "Argosy") Argosy("Argosy"),
        @SerialName(value = "Balance") Balance("Balance"),
        @SerialName(value = "Costco") Costco("Costco"),
        @SerialName(value = "CostcoKirkland") CostcoKirkland("CostcoKirkland"),
        @SerialName(value = "Istok") Istok("Istok"),
        @SerialName(value = "Lapperre") Lapperre("Lapperre"),
        @SerialName(value = "MiracleEar") MiracleEar("MiracleEar"),
        @SerialName(value = "NHS") NHS("NHS"),
        @SerialName(value = "No") No("No"),
        @SerialName(value = "NovaSense") NovaSense("NovaSense"),
        @SerialName(value = "Relate") Relate("Relate"),
        @SerialName(value = "Selectic") Selectic("Selectic"),
        @SerialName(value = "SpecSaver") SpecSaver("SpecSaver"),
        @SerialName(value = "UnitronGenericPL") UnitronGenericPL("UnitronGenericPL"),
        @SerialName(value = "Unknown") Unknown("Unknown");
    }
}
