/*
 * Callback contract for reloading the whole discovered-device collection and for highlighting one
 * device by handle id.
 */
package com.galvemex.mobileapps.userinterface.workflowengine.subworkflows.pairingworkflow.discovery

import com.galvemex.mobileapps.hdpairing.FittingDevicesInfo

interface DiscoveryEventObserver {
    fun onReloadDiscoveredDevices(devices: Collection<FittingDevicesInfo>)
    fun onHighlightDevicesSet(deviceHandleId: Int)
}
