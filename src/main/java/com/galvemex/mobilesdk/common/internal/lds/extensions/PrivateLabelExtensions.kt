/*
 * Maps each core PrivateLabel constant onto one LDS PrivateLabel value; this file provides only
 * the direction from core to LDS.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.device.PrivateLabel

/**
 * Fifteen branches with no else. Most map by name with the casing changed, such as SPEC_SAVER to
 * SpecSaver and NO to No. Because the when is the return value, a new core constant needs a branch
 * here before this compiles.
 */
internal fun com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.toLdsPrivateLabel(): PrivateLabel {
    return when (this@toLdsPrivateLabel) {
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NO -> PrivateLabel.No
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NHS -> PrivateLabel.Nhs
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.LAPPERRE -> PrivateLabel.Lapperre
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.SPEC_SAVER -> PrivateLabel.SpecSaver
        // VISTA does not map by name; it becomes a differently named LDS constant.
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.VISTA -> PrivateLabel.UnitronGenericPl
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.COSTCO -> PrivateLabel.Costco
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.ARGOSY -> PrivateLabel.Argosy
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.ISTOK -> PrivateLabel.Istok
        // HANSATON likewise maps to Balance rather than to a constant of its own name.
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.HANSATON -> PrivateLabel.Balance
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.SELECTIC -> PrivateLabel.Selectic
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.NOVA_SENSE -> PrivateLabel.NovaSense
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.AMPLIFON -> PrivateLabel.Amplifon
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.COSTCO_KIRKLAND -> PrivateLabel.CostcoKirkland
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.RELATE -> PrivateLabel.Relate
        com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel.MIRACLE_EAR -> PrivateLabel.MiracleEar
    }
}
