package com.galvemex.mobilesdk.services.remotesupport.internal

/**
 * Delegates to the manager's disconnect of the holder.
 */
internal suspend fun RemoteSupportDeviceManager.disconnectHolder(holder: DeviceHolder) {
    internalDisconnect(holder)
}
