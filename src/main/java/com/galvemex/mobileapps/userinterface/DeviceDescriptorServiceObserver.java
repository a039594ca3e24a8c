package com.galvemex.mobileapps.userinterface;

import java.util.ArrayList;

/**
 * Told the information of every associated hearing device whenever a device is associated or
 * removed.
 */
public abstract class DeviceDescriptorServiceObserver {
    public abstract void onStateChanged(ArrayList<DeviceInformation> deviceInformation);
}
