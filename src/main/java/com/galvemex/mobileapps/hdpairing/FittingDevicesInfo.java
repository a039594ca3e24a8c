/*
 * Value object holding a handle id, the fitted sides, the device descriptors and the discovery
 * errors. The constructor stores the given lists and the getters return those same lists, not
 * copies. A caller that changes a returned list therefore changes this object too. No equals or
 * hashCode is defined.
 */
package com.galvemex.mobileapps.hdpairing;

import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor;
import com.galvemex.mobileapps.audiologicalcore.Sides;
import java.util.ArrayList;

/** One set of hearing devices found by discovery that can be paired together. */
public final class FittingDevicesInfo {
    final int handleId;
    final Sides fittingSides;
    final ArrayList<DeviceDescriptor> deviceInfos;
    final ArrayList<DiscoveryError> discoveryErrors;

    /**
     * The lists are kept as passed, so a caller that needs the info to stay fixed must not change
     * them afterwards.
     */
    public FittingDevicesInfo(int handleId, Sides fittingSides, ArrayList<DeviceDescriptor> deviceInfos, ArrayList<DiscoveryError> discoveryErrors) {
        this.handleId = handleId;
        this.fittingSides = fittingSides;
        this.deviceInfos = deviceInfos;
        this.discoveryErrors = discoveryErrors;
    }

    public int getHandleId() {
        return handleId;
    }

    public Sides getFittingSides() {
        return fittingSides;
    }

    public ArrayList<DeviceDescriptor> getDeviceInfos() {
        return deviceInfos;
    }

    public ArrayList<DiscoveryError> getDiscoveryErrors() {
        return discoveryErrors;
    }

    @Override
    public String toString() {
        return "FittingDevicesInfo{"
               + "handleId=" + handleId + ","
               + "fittingSides=" + fittingSides + ","
               + "deviceInfos=" + deviceInfos + ","
               + "discoveryErrors=" + discoveryErrors
               + "}";
    }
}
