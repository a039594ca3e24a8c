/*
 * Maps the core library's descriptor enums onto the bridge enums exposed by the communication
 * channel, with one function per enum. Each function is named after its target type, so calls read
 * like constructors. The brand, private label and side `when` expressions have no `else`, so they
 * must name every source value and a new one stops compilation. Fitting type uses an `else` branch
 * instead and also accepts null.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceBrandBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingSideBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DeviceFittingTypeBridge
import com.galvemex.mobileapps.communicationchannelmobilecore.DevicePrivateLabelBridge
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingSide
import com.galvemex.mobilecore.device.descriptor.descriptors.FittingType
import com.galvemex.mobilecore.device.descriptor.descriptors.MainBrand
import com.galvemex.mobilecore.device.descriptor.descriptors.PrivateLabel

/**
 * Unlike the other mappers here this one is public, so code outside the module can call it.
 */
public fun DeviceBrandBridge(value: MainBrand): DeviceBrandBridge {
    return when (value) {
        MainBrand.PHONAK -> DeviceBrandBridge.PHONAK
        MainBrand.UNITRON -> DeviceBrandBridge.UNITRON
        MainBrand.ADVANCED_BIONICS -> DeviceBrandBridge.ADVANCEDBIONICS
        MainBrand.HANSATON -> DeviceBrandBridge.HANSATON
        MainBrand.VISTA -> DeviceBrandBridge.VISTA
        MainBrand.SENNHEISER -> DeviceBrandBridge.SENNHEISER
        MainBrand.UNDEFINED -> DeviceBrandBridge.UNDEFINED
    }
}

/**
 * Most names carry over directly, but VISTA maps to UNITRON_GENERIC_PL and HANSATON maps to
 * BALANCE. Keep these pairings when editing this mapping.
 */
internal fun DevicePrivateLabelBridge(value: PrivateLabel): DevicePrivateLabelBridge {
    return when (value) {
        PrivateLabel.NO -> DevicePrivateLabelBridge.NO
        PrivateLabel.NHS -> DevicePrivateLabelBridge.NHS
        PrivateLabel.LAPPERRE -> DevicePrivateLabelBridge.LAPPERRE
        PrivateLabel.SPEC_SAVER -> DevicePrivateLabelBridge.SPEC_SAVER
        PrivateLabel.VISTA -> DevicePrivateLabelBridge.UNITRON_GENERIC_PL
        PrivateLabel.COSTCO -> DevicePrivateLabelBridge.COSTCO
        PrivateLabel.ARGOSY -> DevicePrivateLabelBridge.ARGOSY
        PrivateLabel.ISTOK -> DevicePrivateLabelBridge.ISTOK
        PrivateLabel.HANSATON -> DevicePrivateLabelBridge.BALANCE
        PrivateLabel.SELECTIC -> DevicePrivateLabelBridge.SELECTIC
        PrivateLabel.NOVA_SENSE -> DevicePrivateLabelBridge.NOVA_SENSE
        PrivateLabel.AMPLIFON -> DevicePrivateLabelBridge.AMPLIFON
        PrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabelBridge.COSTCO_KIRKLAND
        PrivateLabel.RELATE -> DevicePrivateLabelBridge.RELATE
        PrivateLabel.MIRACLE_EAR -> DevicePrivateLabelBridge.MIRACLE_EAR
    }
}

/**
 * The source enum has only LEFT and RIGHT, so the mapping is one to one.
 */
internal fun DeviceFittingSideBridge(value: FittingSide): DeviceFittingSideBridge {
    return when (value) {
        FittingSide.LEFT -> DeviceFittingSideBridge.LEFT
        FittingSide.RIGHT -> DeviceFittingSideBridge.RIGHT
    }
}

/**
 * The `else` branch catches null and any source value not listed above, so all of these become
 * UNKNOWN. For example, a null fitting type from a descriptor yields
 * DeviceFittingTypeBridge.UNKNOWN.
 */
internal fun DeviceFittingTypeBridge(value: FittingType?): DeviceFittingTypeBridge {
    return when (value) {
        FittingType.DEFAULT_FITTING -> DeviceFittingTypeBridge.DEFAULT_FITTING
        FittingType.CUSTOMER_FITTING -> DeviceFittingTypeBridge.CUSTOMER_FITTING
        FittingType.LOCKED -> DeviceFittingTypeBridge.LOCKED
        FittingType.UNKNOWN -> DeviceFittingTypeBridge.UNKNOWN
        else -> DeviceFittingTypeBridge.UNKNOWN
    }
}
