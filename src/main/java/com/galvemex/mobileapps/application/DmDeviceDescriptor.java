/*
 * Holds a device type, a long network id and a Validity, set in the constructor and read through
 * getters. Since equals and hashCode are not overridden, two descriptors with the same values are
 * still unequal.
 */
package com.galvemex.mobileapps.application;

/**
 * Represents the information of a DM device.
 */
public final class DmDeviceDescriptor {
    final DmDeviceType deviceType;
    final long networkId;
    final Validity validity;

    public DmDeviceDescriptor(DmDeviceType deviceType, long networkId, Validity validity) {
        this.deviceType = deviceType;
        this.networkId = networkId;
        this.validity = validity;
    }

    public DmDeviceType getDeviceType() {
        return this.deviceType;
    }

    public long getNetworkId() {
        return this.networkId;
    }

    public Validity getValidity() {
        return this.validity;
    }

    @Override
    public String toString() {
        return "DmDeviceDescriptor{" + "deviceType=" + deviceType + "," + "networkId=" + networkId + "," + "validity=" + validity + "}";
    }
}
