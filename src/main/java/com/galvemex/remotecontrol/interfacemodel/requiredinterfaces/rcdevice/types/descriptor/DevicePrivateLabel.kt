/*
 * Lists the private labels a device descriptor can name; NO and UNKNOWN stand beside the named
 * labels.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor

enum class DevicePrivateLabel {
    NO,
    NHS,
    LAPPERRE,
    SPEC_SAVER,
    UNITRON_GENERIC_PL,
    COSTCO,
    ARGOSY,
    ISTOK,
    BALANCE,
    SELECTIC,
    NOVA_SENSE,
    AMPLIFON,
    COSTCO_KIRKLAND,
    RELATE,
    MIRACLE_EAR,
    UNKNOWN,
}
