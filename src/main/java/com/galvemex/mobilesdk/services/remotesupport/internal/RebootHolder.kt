package com.galvemex.mobilesdk.services.remotesupport.internal

import kotlinx.coroutines.cancelAndJoin

internal suspend fun RemoteSupportDeviceManager.rebootHolder(holder: DeviceHolder) {
    // Stop reacting to connection changes before the device goes down for reboot
    holder.connectionListenerJob.cancelAndJoin()
    // With the listener cancelled, the link drop from the reboot cannot launch a second
    // disconnect.
    holder.fragmentationTransceiver.rebootAndRelease()
    internalDisconnect(holder)
}
