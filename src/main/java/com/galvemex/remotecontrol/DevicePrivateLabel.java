/*
 * Enumerates the private labels a device can carry; DeviceDescriptor and DeviceInfo each hold one
 * and compare it by identity.
 */
package com.galvemex.remotecontrol;

/**
 * @brief Private label of a device.
 */
public enum DevicePrivateLabel {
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
    UNKNOWN
}
