package com.galvemex.mobilesdk.services.remotesupport.internal

/**
 * Delegates to the holder's own disconnect; the manager receiver is unused.
 */
internal suspend fun RemoteSupportDeviceManager.disconnectHolder(holder: DeviceHolder) {
    holder.internalDisconnect()
}
