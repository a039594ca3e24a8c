/*
 * Converts device descriptors from the core library into the SDK's own enum types, with one
 * stateless top-level extension function per descriptor kind, so callers may use them in any
 * order. Most functions map each constant one to one through a `when` expression with no `else`
 * branch. Because of this, a constant added to a source type fails to compile until it is mapped
 * here. Two functions take a nullable receiver plus a second descriptor and derive their result
 * when the main value is null or unknown. The main-brand descriptor has two mappings: one to the
 * SDK type and one to the core library's DeviceMainBrand.
 */
package com.galvemex.mobilesdk.services.nativemobilecore.extensions

import com.galvemex.mobilecore.DeviceMainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.BinauralGroupId
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.Locked
import com.galvemex.mobilecore.device.descriptor.descriptors.CrosIdentification as CrosIdentificationDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.Distributor as DistributorDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType as FittingTypeDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.HearingSystemType as HearingSystemTypeDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand as MainBrandDescriptor
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel as PrivateLabelDescriptor
import com.galvemex.mobilesdk.common.Side
import com.galvemex.mobilesdk.services.common.CrosIdentification
import com.galvemex.mobilesdk.services.common.Distributor
import com.galvemex.mobilesdk.services.common.FittingType
import com.galvemex.mobilesdk.services.common.HearingSystemType
import com.galvemex.mobilesdk.services.common.MainBrand
import com.galvemex.mobilesdk.services.common.PrivateLabel

/**
 * Extensions of types from MobileCore to types of MobileSDK.
 */

fun FittingSide.toSdkSide(): Side =
    when(this) {
        // Only the two sides are handled, so any other FittingSide constant would need a branch
        // before this compiles.
        FittingSide.LEFT -> Side.LEFT
        FittingSide.RIGHT -> Side.RIGHT
    }

/**
 * The receiver alone decides the result whenever it is non-null, and lockedDescriptor is then
 * ignored. For example, DEFAULT_FITTING with Locked.LOCKED still yields DEFAULT.
 */
fun FittingTypeDescriptor?.toSdkFittingType(lockedDescriptor: Locked?): FittingType =
    if (this != null) {
        when(this) {
            FittingTypeDescriptor.CUSTOMER_FITTING -> FittingType.CUSTOMER
            FittingTypeDescriptor.DEFAULT_FITTING -> FittingType.DEFAULT
            FittingTypeDescriptor.LOCKED -> FittingType.LOCKED
            FittingTypeDescriptor.UNKNOWN -> FittingType.UNKNOWN
        }
    } else {
        // With no fitting type descriptor, only Locked.LOCKED yields LOCKED. A null or any other
        // Locked value yields UNKNOWN. For example, null receiver plus Locked.LOCKED gives
        // FittingType.LOCKED.
        if (lockedDescriptor == Locked.LOCKED)
            FittingType.LOCKED
        else
            FittingType.UNKNOWN
    }


/**
 * Each distributor constant maps to the SDK constant of the same name. A constant added to one
 * enum needs a matching constant and branch on the other side.
 */
fun DistributorDescriptor.toSdkDistributor(): Distributor =
    when(this) {
        DistributorDescriptor.ADVANCED_BIONICS -> Distributor.ADVANCED_BIONICS
        DistributorDescriptor.PHONAK -> Distributor.PHONAK
        DistributorDescriptor.NONE -> Distributor.NONE
        DistributorDescriptor.UNITRON -> Distributor.UNITRON
        DistributorDescriptor.KIND -> Distributor.KIND
        DistributorDescriptor.LAPPERRE -> Distributor.LAPPERRE
        DistributorDescriptor.NHS -> Distributor.NHS
        DistributorDescriptor.QUEBEC -> Distributor.QUEBEC
        DistributorDescriptor.SPEC_SAVER -> Distributor.SPEC_SAVER
        DistributorDescriptor.VIA -> Distributor.VIA
        DistributorDescriptor.UNITRON_GENERIC_PL -> Distributor.UNITRON_GENERIC_PL
        DistributorDescriptor.COSTCO -> Distributor.COSTCO
        DistributorDescriptor.ARGOSY_BRAND -> Distributor.ARGOSY_BRAND
        DistributorDescriptor.ISTOK -> Distributor.ISTOK
        DistributorDescriptor.BALANCE -> Distributor.BALANCE
        DistributorDescriptor.VA -> Distributor.VA
        DistributorDescriptor.AUDIO_NOVA -> Distributor.AUDIO_NOVA
        DistributorDescriptor.AMPLIFON -> Distributor.AMPLIFON
        DistributorDescriptor.UHCH -> Distributor.UHCH
        DistributorDescriptor.MIRACLE_EAR -> Distributor.MIRACLE_EAR
    }

/**
 * Maps the transmitter, receiver and no-link roles to the SDK constants of the same name, with no
 * derived cases.
 */
fun CrosIdentificationDescriptor.toSdkCrosIdentification(): CrosIdentification =
    when(this) {
        CrosIdentificationDescriptor.CROS_TX -> CrosIdentification.CROS_TX
        CrosIdentificationDescriptor.CROS_RX -> CrosIdentification.CROS_RX
        CrosIdentificationDescriptor.NO_CROS -> CrosIdentification.NO_CROS
    }

/**
 * A name-for-name mapping in which NO stands for the absence of a private label rather than a
 * missing value. The receiver is non-null, so callers must resolve null themselves.
 */
fun PrivateLabelDescriptor.toSdkPrivateLabel(): PrivateLabel =
    when(this) {
        PrivateLabelDescriptor.AMPLIFON -> PrivateLabel.AMPLIFON
        PrivateLabelDescriptor.NO -> PrivateLabel.NO
        PrivateLabelDescriptor.NHS -> PrivateLabel.NHS
        PrivateLabelDescriptor.LAPPERRE -> PrivateLabel.LAPPERRE
        PrivateLabelDescriptor.SPEC_SAVER -> PrivateLabel.SPEC_SAVER
        PrivateLabelDescriptor.UNITRON_GENERIC_PL -> PrivateLabel.UNITRON_GENERIC_PL
        PrivateLabelDescriptor.COSTCO -> PrivateLabel.COSTCO
        PrivateLabelDescriptor.ARGOSY -> PrivateLabel.ARGOSY
        PrivateLabelDescriptor.ISTOK -> PrivateLabel.ISTOK
        PrivateLabelDescriptor.BALANCE -> PrivateLabel.BALANCE
        PrivateLabelDescriptor.SELECTIC -> PrivateLabel.SELECTIC
        PrivateLabelDescriptor.NOVA_SENSE -> PrivateLabel.NOVA_SENSE
        PrivateLabelDescriptor.COSTCO_KIRKLAND -> PrivateLabel.COSTCO_KIRKLAND
        PrivateLabelDescriptor.RELATE -> PrivateLabel.RELATE
        PrivateLabelDescriptor.MIRACLE_EAR -> PrivateLabel.MIRACLE_EAR
    }

/**
 * Maps each brand to the SDK brand of the same name, and UNDEFINED stays UNDEFINED instead of
 * failing.
 */
fun MainBrandDescriptor.toSdkMainBrand(): MainBrand =
    when(this) {
        MainBrandDescriptor.PHONAK -> MainBrand.PHONAK
        MainBrandDescriptor.ADVANCED_BIONICS -> MainBrand.ADVANCED_BIONICS
        MainBrandDescriptor.HANSATON -> MainBrand.HANSATON
        MainBrandDescriptor.UNITRON -> MainBrand.UNITRON
        MainBrandDescriptor.VISTA -> MainBrand.VISTA
        MainBrandDescriptor.SENNHEISER -> MainBrand.SENNHEISER
        MainBrandDescriptor.UNDEFINED -> MainBrand.UNDEFINED
    }

/**
 * Only CI_BIMODAL_HI is taken directly from the descriptor. Every other outcome depends only on
 * whether binauralGroupId is null, and its content is never examined.
 */
fun HearingSystemTypeDescriptor?.toSdkHearingSystemType(binauralGroupId: BinauralGroupId?): HearingSystemType =
    if (this != null) {
        when(this) {
            HearingSystemTypeDescriptor.CI_BIMODAL_HI -> HearingSystemType.BIMODAL
            // An UNKNOWN descriptor is handled exactly like a missing one. For example, UNKNOWN
            // with a non-null group id gives BINAURAL, and UNKNOWN with null gives MONAURAL.
            HearingSystemTypeDescriptor.UNKNOWN -> {
                if (binauralGroupId != null)
                    HearingSystemType.BINAURAL
                else
                    HearingSystemType.MONAURAL
            }
        }
    } else {
        // A null receiver uses the same group-id test as UNKNOWN, so a missing descriptor never
        // yields BIMODAL.
        if (binauralGroupId != null)
            HearingSystemType.BINAURAL
        else
            HearingSystemType.MONAURAL
    }

/**
 * Uses the same source enum as toSdkMainBrand but targets the core library's DeviceMainBrand. Both
 * mappings must change together when a brand is added.
 */
fun MainBrandDescriptor.toMOMainBrand(): DeviceMainBrand =
    when(this) {
        MainBrandDescriptor.PHONAK -> DeviceMainBrand.Phonak
        MainBrandDescriptor.ADVANCED_BIONICS -> DeviceMainBrand.AdvancedBionics
        MainBrandDescriptor.HANSATON -> DeviceMainBrand.Hansaton
        MainBrandDescriptor.UNITRON -> DeviceMainBrand.Unitron
        MainBrandDescriptor.VISTA -> DeviceMainBrand.Vista
        MainBrandDescriptor.SENNHEISER -> DeviceMainBrand.Sennheiser
        MainBrandDescriptor.UNDEFINED -> DeviceMainBrand.Undefined
    }
