package com.galvemex.mobilecore.protocols.notification

import com.galvemex.mobilecore.protocols.packets.NotificationPacket
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

/**
 * This suspend function parses the notification's data in the input channel and
 * sends the payload into the given producer.
 */
internal suspend fun ProducerScope<Result<UByteArray>>.unpackNotifications(inUp: ReceiveChannel<Result<UByteArray>>) {
    // The loop runs until inUp is closed. Each input element produces exactly one output element.
    for (data in inUp) {
        data.fold(
            onSuccess = {
                try {
                    // Both parse steps throw via getOrThrow(), and the catch turns that into a
                    // failed element. A bad notification is passed on as a failure and the loop
                    // keeps reading.
                    val packet = NotificationPacket.from(it).getOrThrow()
                    val command = NotificationCommand.from(packet.payload.data).getOrThrow()
                    this.send(Result.success(command.payload.data))
                } catch (e: Exception) {
                    this.send(Result.failure(e))
                }
            },
            onFailure = {
                this.send(Result.failure(it))
            }
        )
    }
}
