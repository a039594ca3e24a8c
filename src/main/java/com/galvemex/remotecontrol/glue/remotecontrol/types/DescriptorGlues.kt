/*
 * Copies an RC device descriptor into the Djinni DeviceDescriptor. toDjinniDeviceDescriptor passes
 * the plain fields through unchanged and calls the enum converters below for brand, private label,
 * side and CROS side. Each converter maps a value to the value with the same name, except that the
 * CROS side becomes a nullable box.
 */
package com.galvemex.remotecontrol.glue.remotecontrol.types

import com.galvemex.remotecontrol.CrosSideBox
import com.galvemex.remotecontrol.DeviceDescriptor
import com.galvemex.remotecontrol.DeviceMainBrand
import com.galvemex.remotecontrol.DevicePrivateLabel
import com.galvemex.remotecontrol.Side
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.CrosSide
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor as RCDeviceDescriptor
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceMainBrand as RCDeviceMainBrand
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DevicePrivateLabel as RCDevicePrivateLabel
import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.Side as RCSide

/**
 * The arguments are positional, so their order must follow the DeviceDescriptor constructor.
 * Swapping two fields whose types match would still compile but would put their values in the
 * wrong place.
 */
internal fun RCDeviceDescriptor.toDjinniDeviceDescriptor() =
        DeviceDescriptor(
                mainBrand.toDjinniDeviceDescriptor(),
                productId,
                baseProductId,
                privateLabel.toDjinniDevicePrivateLabel(),
                serialNr,
                contraSerialNr,
                binauralGroupId,
                samMajorVersion,
                samMinorVersion,
                side.toDjinniSide(),
                crosSide.toDjinniCrosSide()
        )

/**
 * Converts the brand for the mainBrand argument above. UNDEFINED and UNKNOWN stay separate values,
 * as they are in the source enum.
 */
internal fun RCDeviceMainBrand.toDjinniDeviceDescriptor(): DeviceMainBrand {
    return when (this) {
        RCDeviceMainBrand.UNDEFINED -> DeviceMainBrand.UNDEFINED
        RCDeviceMainBrand.PHONAK -> DeviceMainBrand.PHONAK
        RCDeviceMainBrand.UNITRON -> DeviceMainBrand.UNITRON
        RCDeviceMainBrand.ADVANCED_BIONICS -> DeviceMainBrand.ADVANCED_BIONICS
        RCDeviceMainBrand.HANSATON -> DeviceMainBrand.HANSATON
        RCDeviceMainBrand.VISTA -> DeviceMainBrand.VISTA
        RCDeviceMainBrand.SENNHEISER -> DeviceMainBrand.SENNHEISER
        RCDeviceMainBrand.UNKNOWN -> DeviceMainBrand.UNKNOWN
    }
}

/**
 * Every private label, UNKNOWN included, maps to the Djinni value with the same name, and NO stays
 * a value of its own.
 */
internal fun RCDevicePrivateLabel.toDjinniDevicePrivateLabel() : DevicePrivateLabel {
    return when(this) {
        RCDevicePrivateLabel.NO -> DevicePrivateLabel.NO
        RCDevicePrivateLabel.NHS -> DevicePrivateLabel.NHS
        RCDevicePrivateLabel.LAPPERRE -> DevicePrivateLabel.LAPPERRE
        RCDevicePrivateLabel.SPEC_SAVER -> DevicePrivateLabel.SPEC_SAVER
        RCDevicePrivateLabel.UNITRON_GENERIC_PL -> DevicePrivateLabel.UNITRON_GENERIC_PL
        RCDevicePrivateLabel.COSTCO -> DevicePrivateLabel.COSTCO
        RCDevicePrivateLabel.ARGOSY -> DevicePrivateLabel.ARGOSY
        RCDevicePrivateLabel.ISTOK -> DevicePrivateLabel.ISTOK
        RCDevicePrivateLabel.BALANCE -> DevicePrivateLabel.BALANCE
        RCDevicePrivateLabel.SELECTIC -> DevicePrivateLabel.SELECTIC
        RCDevicePrivateLabel.NOVA_SENSE -> DevicePrivateLabel.NOVA_SENSE
        RCDevicePrivateLabel.AMPLIFON -> DevicePrivateLabel.AMPLIFON
        RCDevicePrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabel.COSTCO_KIRKLAND
        RCDevicePrivateLabel.RELATE -> DevicePrivateLabel.RELATE
        RCDevicePrivateLabel.MIRACLE_EAR -> DevicePrivateLabel.MIRACLE_EAR
        RCDevicePrivateLabel.UNKNOWN -> DevicePrivateLabel.UNKNOWN
    }
}

/**
 * Only LEFT and RIGHT exist, so every descriptor gets a concrete side.
 */
internal fun RCSide.toDjinniSide(): Side {
    return when (this) {
        RCSide.LEFT -> Side.LEFT
        RCSide.RIGHT -> Side.RIGHT
    }
}

/**
 * NO_CROS has no Djinni CrosSide value and becomes null, which leaves the descriptor's CROS field
 * empty. RX and TX are wrapped in CrosSideBox: for example, TX gives CrosSideBox(TX).
 */
internal fun CrosSide.toDjinniCrosSide(): CrosSideBox? {
    when (this) {
        CrosSide.NO_CROS -> return null
        // The fully qualified name is needed because the imported CrosSide refers to the RC enum.
        CrosSide.RX -> return CrosSideBox(com.galvemex.remotecontrol.CrosSide.RX)
        CrosSide.TX -> return CrosSideBox(com.galvemex.remotecontrol.CrosSide.TX)
    }
}
