/*
 * Describes one device by its DmDeviceTypeDto, a long network id and a ValidityDto, all final and
 * set only in the constructor without validation.
 */
package com.galvemex.mobileapps.patientinsights;

public final class DmDeviceDescriptorDto {
    public DmDeviceDescriptorDto(DmDeviceTypeDto deviceType, long networkId, ValidityDto validity) {
        this.deviceType = deviceType;
        this.networkId = networkId;
        this.validity = validity;
    }
    final DmDeviceTypeDto deviceType;

    public DmDeviceTypeDto getDeviceType() {
        return this.deviceType;
    }
    /**
     * A primitive long, so it cannot be null; toString prints it in signed decimal, for example
     * networkId=42.
     */
    final long networkId;

    public long getNetworkId() {
        return this.networkId;
    }
    final ValidityDto validity;

    public ValidityDto getValidity() {
        return this.validity;
    }

    @Override
    public String toString() {
        return "DmDeviceDescriptorDto{"
                        + "deviceType=" + deviceType + ","
                        + "networkId=" + networkId + ","
                        + "validity=" + validity
                + "}";
    }
}
