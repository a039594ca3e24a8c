/*
 * Holds the list of paired device descriptors exactly as handed in, without copying; the getter
 * returns that same ArrayList, so changes made through it show in this object and in its toString.
 */
package com.galvemex.mobileapps.hdpairing;

import com.galvemex.mobileapps.applicationstaterepository.DeviceDescriptor;
import java.util.ArrayList;

public final class PairingHistory {
    final ArrayList<DeviceDescriptor> pairedDevices;

    public PairingHistory(ArrayList<DeviceDescriptor> pairedDevices) {
        this.pairedDevices = pairedDevices;
    }

    public ArrayList<DeviceDescriptor> getPairedDevices() {
        return pairedDevices;
    }

    @Override
    public String toString() {
        return "PairingHistory{"
               + "pairedDevices=" + pairedDevices
               + "}";
    }
}
