/*
 * Fitting type carried in each DeviceDescriptorBridge, with UNKNOWN as its own value.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore;

public enum DeviceFittingTypeBridge {
    UNKNOWN,
    DEFAULT_FITTING,
    CUSTOMER_FITTING,
    LOCKED
}
