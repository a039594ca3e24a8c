/*
 * Holds the devices reported by discovery in a public list that callers may mutate or replace,
 * with no synchronization.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.communication.discovery

import com.galvemex.mobilesdk.services.discovery.DiscoveredDevice

import java.util.ArrayList

public class DiscoveredDeviceRepository {
    public var discoveredDevices: ArrayList<DiscoveredDevice> = ArrayList()
}
