/*
 * Translate mobile core descriptor enums into the string names exposed by the firmware update
 * descriptor. The distributor and main brand helpers feed FirmwareUpdateDeviceDescriptor's
 * distributor and mainBrandName, and the private label result is wrapped in FUPrivateLabel.
 */
package com.galvemex.mobilesdk.services.firmwareupdate.internal

import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel

/**
 * Accepts a nullable receiver and ends in an else branch, so null, or any Distributor constant not
 * listed here, yields an empty string.
 */
internal fun Distributor?.distributorFirmwareUpdateValue(): String {
    return when (this) {
        // Strings are mostly the constant names in upper camel case, for example SPEC_SAVER
        // becomes SpecSaver, while acronyms such as NHS, VA and UHCH stay upper case.
        Distributor.NONE -> "None"
        Distributor.PHONAK -> "Phonak"
        Distributor.UNITRON -> "Unitron"
        Distributor.KIND -> "Kind"
        Distributor.LAPPERRE -> "Lapperre"
        Distributor.NHS -> "NHS"
        Distributor.QUEBEC -> "Quebec"
        Distributor.SPEC_SAVER -> "SpecSaver"
        Distributor.VIA -> "Via"
        Distributor.UNITRON_GENERIC_PL -> "UnitronGenericPL"
        Distributor.COSTCO -> "Costco"
        Distributor.ARGOSY_BRAND -> "ArgosyBrand"
        Distributor.ISTOK -> "Istok"
        Distributor.BALANCE -> "Balance"
        Distributor.VA -> "VA"
        Distributor.AUDIO_NOVA -> "AudioNova"
        Distributor.ADVANCED_BIONICS -> "AdvancedBionics"
        Distributor.AMPLIFON -> "Amplifon"
        Distributor.UHCH -> "UHCH"
        Distributor.MIRACLE_EAR -> "MiracleEar"
        else -> ""
    }
}

/**
 * This when has no else branch, so it must cover every PrivateLabel constant, and a newly added
 * constant needs a mapping here before the code compiles.
 */
internal fun PrivateLabel.privateLabelFirmwareUpdateValue(): String {
    return when (this) {
        PrivateLabel.NO -> "No"
        PrivateLabel.NHS -> "NHS"
        PrivateLabel.LAPPERRE -> "Lapperre"
        PrivateLabel.SPEC_SAVER -> "SpecSaver"
        PrivateLabel.VISTA -> "Vista"
        PrivateLabel.COSTCO -> "Costco"
        PrivateLabel.ARGOSY -> "Argosy"
        PrivateLabel.ISTOK -> "Istok"
        PrivateLabel.HANSATON -> "Hansaton"
        PrivateLabel.SELECTIC -> "Selectic"
        PrivateLabel.NOVA_SENSE -> "NovaSense"
        PrivateLabel.AMPLIFON -> "Amplifon"
        PrivateLabel.COSTCO_KIRKLAND -> "CostcoKirkland"
        PrivateLabel.RELATE -> "Relate"
        PrivateLabel.MIRACLE_EAR -> "MiracleEar"
    }
}

/**
 * This is exhaustive over MainBrand in the same way, and it has no null case because the receiver
 * is non-null.
 */
internal fun MainBrand.mainBrandFirmwareUpdateValue(): String {
    return when (this) {
        MainBrand.UNDEFINED -> "Undefined"
        MainBrand.PHONAK -> "Phonak"
        MainBrand.UNITRON -> "Unitron"
        MainBrand.ADVANCED_BIONICS -> "AdvancedBionics"
        MainBrand.HANSATON -> "Hansaton"
        MainBrand.VISTA -> "Vista"
        MainBrand.SENNHEISER -> "Sennheiser"
    }
}
