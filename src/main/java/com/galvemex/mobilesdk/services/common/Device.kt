/*
 * Describes a hearing device through the Device interface, whose fields use the enums and the
 * ProductId type declared alongside it. ProductId holds the raw "hardware type;firmware version"
 * text and splits it on each read. InfoDataProviderImpl keys its compatibility lookups on the two
 * parts.
 */
package com.galvemex.mobilesdk.services.common

import com.galvemex.mobilesdk.common.Observable
import com.galvemex.mobilesdk.common.Side

/**
 * A hearing device as the SDK describes it.
 */
interface Device {
    val binauralGroupId: UInt?
    val bluetoothName: String
    val hearingSystemType: HearingSystemType
    val crosIdentification: Observable<CrosIdentification>
    val mainBrand: MainBrand
    val deviceLabel: String
    val privateLabel: PrivateLabel
    val distributor: Distributor
    val fittingType: FittingType
    val productId: ProductId
    val serialNumber: String
    val side: Side
}

/**
 * The product id "hardware type;firmware version" of a device.
 */
data class ProductId(val value: String) {
    /**
     * Text before the first ';': "AB12;1.4.0" gives "AB12". Without a ';', the whole value is
     * returned.
     */
    val hardwareType: String get() = value.substringBefore(';')

    /**
     * Text after the first ';': "AB12;1.4.0" gives Version("1.4.0"). Without a ';', the whole
     * value is used. A new Version is built on every read.
     */
    val firmwareVersion: com.galvemex.mobilesdk.common.Version
        get() = com.galvemex.mobilesdk.common.Version(value.substringAfter(';'))

    /**
     * Returns the raw value, which is the form InfoDataProviderImpl does not split.
     */
    override fun toString(): String = value
}

enum class HearingSystemType { MONAURAL, BINAURAL, BIMODAL }

enum class CrosIdentification { NO_CROS, CROS_TX, CROS_RX }

enum class FittingType { CUSTOMER, DEFAULT, LOCKED, UNKNOWN }

enum class MainBrand { PHONAK, ADVANCED_BIONICS, HANSATON, UNITRON, VISTA, SENNHEISER, UNDEFINED }

enum class PrivateLabel {
    NO, AMPLIFON, NHS, LAPPERRE, SPEC_SAVER, VISTA, COSTCO, ARGOSY, ISTOK, HANSATON, SELECTIC,
    NOVA_SENSE, COSTCO_KIRKLAND, RELATE, MIRACLE_EAR, UNKNOWN
}

enum class Distributor {
    NONE, PHONAK, ADVANCED_BIONICS, UNITRON, KIND, LAPPERRE, LAPPERRE_BRAND, NHS, QUEBEC, SPEC_SAVER,
    VIA, UNITRON_GENERIC_PL, COSTCO, ARGOSY_BRAND, ISTOK, BALANCE, VA, AUDIO_NOVA, AMPLIFON, UHCH,
    MIRACLE_EAR, UNKNOWN
}
