/*
 * Problems found with a discovered set of devices, listed in
 * FittingDevicesInfo.getDiscoveryErrors.
 */
package com.galvemex.mobileapps.hdpairing;

public enum DiscoveryError {
    NOT_SUPPORTED_DEVICE,
    BINAURAL_GROUP_ID_TOO_MANY,
    BINAURAL_GROUP_ID_SAME_SIDE_FOUND,
    FITTING_STATE_NOT_FITTED,
    MISMATCHED_FIRMWARE
}
