package com.galvemex.mobileapps.userinterface.workflowengine.services.serviceobservers

import com.galvemex.mobileapps.userinterface.DeviceInformation
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

/**
 * The callback is optional; when null, device changes are ignored.
 */
class DeviceDescriptorServiceObserver(
    private val onDeviceInfoChanged: ((ArrayList<DeviceInformation>) -> Unit)? = null
) : com.galvemex.mobileapps.userinterface.DeviceDescriptorServiceObserver() {
    /**
     * This action gets fired when the collection of associated devices changed. When a
     * new device is associated or when an associated device is deleted, the list is
     * returned.
     *
     * @param deviceInformation new information of associated devices
     */
    override fun onStateChanged(deviceInformation: ArrayList<DeviceInformation>) {
        // Posted so the callback always runs on the main thread, with the list exactly as
        // received.
        ThreadHelper.postOnMainThread { onDeviceInfoChanged?.invoke(deviceInformation) }
    }
}
