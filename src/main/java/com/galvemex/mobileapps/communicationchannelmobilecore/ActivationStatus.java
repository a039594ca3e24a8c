/*
 * Whether the mobile core bridge is on, as reported by MobileCoreBridge.getStatus.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum ActivationStatus {
    ACTIVE,
    DEACTIVE
}
