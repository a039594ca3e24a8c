/*
 * Private label carried in each DeviceDescriptorBridge. NO and UNKNOWN are separate values, so
 * code should not treat them as one.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DevicePrivateLabelBridge {
    UNKNOWN,
    NO,
    AMPLIFON,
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
    COSTCO_KIRKLAND,
    RELATE,
    MIRACLE_EAR
}
