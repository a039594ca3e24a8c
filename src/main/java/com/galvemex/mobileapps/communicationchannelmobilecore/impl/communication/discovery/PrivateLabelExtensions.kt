/*
 * Maps the SDK private label onto the bridge private label. Most values map to the bridge constant
 * of the same name, but a few pair with a differently named constant, so a search by name alone
 * will miss them. Any label not listed falls through else to UNKNOWN, which means a newly added
 * SDK label compiles but reports UNKNOWN until it gets its own branch.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobileapps.communicationchannelmobilecore.DevicePrivateLabelBridge
import com.galvemex.mobilesdk.services.common.PrivateLabel

internal fun PrivateLabel.toDevicePrivateLabelBridge() : DevicePrivateLabelBridge = when(this) {
    PrivateLabel.NO -> DevicePrivateLabelBridge.NO
    PrivateLabel.NHS -> DevicePrivateLabelBridge.NHS
    PrivateLabel.LAPPERRE -> DevicePrivateLabelBridge.LAPPERRE
    PrivateLabel.SPEC_SAVER -> DevicePrivateLabelBridge.SPEC_SAVER
    // The bridge name differs from the SDK name here, pointing to a generic private-label value.
    PrivateLabel.VISTA -> DevicePrivateLabelBridge.UNITRON_GENERIC_PL
    PrivateLabel.COSTCO -> DevicePrivateLabelBridge.COSTCO
    PrivateLabel.ARGOSY -> DevicePrivateLabelBridge.ARGOSY
    PrivateLabel.ISTOK -> DevicePrivateLabelBridge.ISTOK
    // Another pairing where the bridge constant does not share the SDK constant's name.
    PrivateLabel.HANSATON -> DevicePrivateLabelBridge.BALANCE
    PrivateLabel.SELECTIC -> DevicePrivateLabelBridge.SELECTIC
    PrivateLabel.NOVA_SENSE -> DevicePrivateLabelBridge.NOVA_SENSE
    PrivateLabel.AMPLIFON -> DevicePrivateLabelBridge.AMPLIFON
    PrivateLabel.COSTCO_KIRKLAND -> DevicePrivateLabelBridge.COSTCO_KIRKLAND
    PrivateLabel.RELATE -> DevicePrivateLabelBridge.RELATE
    PrivateLabel.MIRACLE_EAR -> DevicePrivateLabelBridge.MIRACLE_EAR
    else -> DevicePrivateLabelBridge.UNKNOWN
}
