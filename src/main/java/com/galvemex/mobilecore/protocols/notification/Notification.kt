package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.Protocol
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ReceiveChannel
import kotlinx.coroutines.channels.produce

/**
 * Unpacks the notifications the device sends unasked; their payloads leave at [outUp].
 */
class Notification @AssistedInject constructor(@Assisted scope: CoroutineScope) : Protocol(scope) {
    override fun CoroutineScope.unpack(inUp: ReceiveChannel<Result<UByteArray>>): ReceiveChannel<Result<UByteArray>> =
        produce { unpackNotifications(inUp) }

    // Only the device sends notifications, so packets going down pass unchanged.
    override fun CoroutineScope.pack(inDown: ReceiveChannel<UByteArray>): ReceiveChannel<UByteArray> =
        produce { for (packet in inDown) send(packet) }
}

@AssistedFactory
interface NotificationFactory {
    fun create(coroutineScope: CoroutineScope): Notification
}
