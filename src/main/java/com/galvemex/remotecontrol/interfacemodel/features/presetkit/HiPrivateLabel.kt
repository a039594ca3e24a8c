/*
 * Lists the private labels a HearingDeviceInfo can report, with NO and UNKNOWN among the values.
 */
package com.galvemex.remotecontrol.interfacemodel.features.presetkit

enum class HiPrivateLabel {
    NO,
    NHS,
    LAPPERRE,
    SPEC_SAVER,
    UNITRON_GENERIC_PL,
    COST_CO,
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
