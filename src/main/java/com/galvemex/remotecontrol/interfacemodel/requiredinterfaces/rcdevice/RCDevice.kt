package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.rcdevice.types.descriptor.DeviceDescriptor

/**
 * Implementations must provide both SamAccess and FileAccess besides these members.
 */
interface RCDevice : SamAccess, FileAccess {
    /**
     * Descriptor of the RC Device.
     */
    val deviceDescriptor: DeviceDescriptor

    /**
     * Whether the device is currently connected.
     */
    fun isConnected(): Boolean
}
