/*
 * Converts mobile-core device descriptor enums into the SDK's public enums, one extension function
 * per type. Most are plain name-for-name mappings written as a when with no else branch. The
 * fitting-type and hearing-system-type conversions also read a second descriptor field (lock
 * state, binaural group id) and accept a null receiver. The discovered-device and connected-device
 * converters in this package call these functions to build ContextInfo and PairedDevice.
 */
package com.galvemex.mobilesdk.services.mobilecore.extensions

import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification as DsCrosIdentification
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor as DsDistributor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide as DsFittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType as DsFittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType as DsHearingSystemType
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked as DsLocked
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as DsMainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel as DsPrivateLabel
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PrivateLabel

/**
 * The when has no else branch, so if a constant is added to the core enum, this stops compiling
 * until the new value is mapped; the same holds for the other one-to-one mappings below.
 */
internal fun DsFittingSide.toSdkSide(): Side = when (this) {
    DsFittingSide.LEFT -> Side.LEFT
    DsFittingSide.RIGHT -> Side.RIGHT
}

// Without a fitting type the lock state decides between LOCKED and CUSTOMER
internal fun DsFittingType?.toSdkFittingType(locked: DsLocked?): FittingType = this?.let {
    // A non-null fitting type wins outright and the lock state is ignored, e.g. CUSTOMER_FITTING
    // with locked = LOCKED still yields CUSTOMER.
    when (it) {
        DsFittingType.CUSTOMER_FITTING -> FittingType.CUSTOMER
        DsFittingType.DEFAULT_FITTING -> FittingType.DEFAULT
        DsFittingType.LOCKED -> FittingType.LOCKED
        DsFittingType.UNKNOWN -> FittingType.UNKNOWN
    }
} ?: when(locked) {
    // Only an explicit LOCKED gives LOCKED; a null lock state or any other value gives CUSTOMER,
    // so a descriptor with neither field set maps to CUSTOMER.
    DsLocked.LOCKED -> FittingType.LOCKED
    else -> FittingType.CUSTOMER
}

/**
 * The receiver is non-null; callers turn a missing distributor into Distributor.UNKNOWN, which no
 * core value maps to here.
 */
internal fun DsDistributor.toSdkDistributor(): Distributor = when (this) {
    DsDistributor.ADVANCED_BIONICS -> Distributor.ADVANCED_BIONICS
    DsDistributor.PHONAK -> Distributor.PHONAK
    DsDistributor.NONE -> Distributor.NONE
    DsDistributor.UNITRON -> Distributor.UNITRON
    DsDistributor.KIND -> Distributor.KIND
    DsDistributor.LAPPERRE -> Distributor.LAPPERRE
    DsDistributor.NHS -> Distributor.NHS
    DsDistributor.QUEBEC -> Distributor.QUEBEC
    DsDistributor.SPEC_SAVER -> Distributor.SPEC_SAVER
    DsDistributor.VIA -> Distributor.VIA
    DsDistributor.UNITRON_GENERIC_PL -> Distributor.UNITRON_GENERIC_PL
    DsDistributor.COSTCO -> Distributor.COSTCO
    DsDistributor.ARGOSY_BRAND -> Distributor.ARGOSY_BRAND
    DsDistributor.ISTOK -> Distributor.ISTOK
    DsDistributor.BALANCE -> Distributor.BALANCE
    DsDistributor.VA -> Distributor.VA
    DsDistributor.AUDIO_NOVA -> Distributor.AUDIO_NOVA
    DsDistributor.AMPLIFON -> Distributor.AMPLIFON
    DsDistributor.UHCH -> Distributor.UHCH
    DsDistributor.MIRACLE_EAR -> Distributor.MIRACLE_EAR
}

/**
 * Callers turn a missing CROS identification into NO_CROS themselves instead of passing null in.
 */
internal fun DsCrosIdentification.toSdkCrosIdentification(): CrosIdentification = when(this) {
    DsCrosIdentification.CROS_TX -> CrosIdentification.CROS_TX
    DsCrosIdentification.CROS_RX -> CrosIdentification.CROS_RX
    DsCrosIdentification.NO_CROS -> CrosIdentification.NO_CROS
}

/**
 * Name-for-name mapping; NO, not null, is the core value that maps to the SDK's PrivateLabel.NO.
 */
internal fun DsPrivateLabel.toSdkPrivateLabel(): PrivateLabel = when (this) {
    DsPrivateLabel.AMPLIFON -> PrivateLabel.AMPLIFON
    DsPrivateLabel.NO -> PrivateLabel.NO
    DsPrivateLabel.NHS -> PrivateLabel.NHS
    DsPrivateLabel.LAPPERRE -> PrivateLabel.LAPPERRE
    DsPrivateLabel.SPEC_SAVER -> PrivateLabel.SPEC_SAVER
    DsPrivateLabel.VISTA -> PrivateLabel.VISTA
    DsPrivateLabel.COSTCO -> PrivateLabel.COSTCO
    DsPrivateLabel.ARGOSY -> PrivateLabel.ARGOSY
    DsPrivateLabel.ISTOK -> PrivateLabel.ISTOK
    DsPrivateLabel.HANSATON -> PrivateLabel.HANSATON
    DsPrivateLabel.SELECTIC -> PrivateLabel.SELECTIC
    DsPrivateLabel.NOVA_SENSE -> PrivateLabel.NOVA_SENSE
    DsPrivateLabel.COSTCO_KIRKLAND -> PrivateLabel.COSTCO_KIRKLAND
    DsPrivateLabel.RELATE -> PrivateLabel.RELATE
    DsPrivateLabel.MIRACLE_EAR -> PrivateLabel.MIRACLE_EAR
}

/**
 * UNDEFINED passes straight through, and the non-null receiver means there is no separate fallback
 * for a missing brand.
 */
internal fun DsMainBrand.toSdkMainBrand(): MainBrand = when(this) {
    DsMainBrand.PHONAK -> MainBrand.PHONAK
    DsMainBrand.ADVANCED_BIONICS -> MainBrand.ADVANCED_BIONICS
    DsMainBrand.HANSATON -> MainBrand.HANSATON
    DsMainBrand.UNITRON -> MainBrand.UNITRON
    DsMainBrand.VISTA -> MainBrand.VISTA
    DsMainBrand.SENNHEISER -> MainBrand.SENNHEISER
    DsMainBrand.UNDEFINED -> MainBrand.UNDEFINED
}

/**
 * The hearing system type only matters for CI_BIMODAL_HI; every other value, including null, is
 * decided by the binaural group id alone. For example, a null type with a non-null group id yields
 * BINAURAL.
 */
internal fun DsHearingSystemType?.toSdkHearingSystemType(binauralGroupId: BinauralGroupId?): HearingSystemType = when(this) {
    DsHearingSystemType.CI_BIMODAL_HI -> HearingSystemType.BIMODAL
    else -> when(binauralGroupId) {
        // A device with no binaural group id is treated as a single-ear system.
        null -> HearingSystemType.MONAURAL
        else -> HearingSystemType.BINAURAL
    }
}
