/*
 * Converts each upward result into the payload bytes of a parsed Crc32Packet, keeping order, until
 * the incoming channel closes.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.ReceiveChannel

internal suspend fun ProducerScope<Result<UByteArray>>.unpack(inUp: ReceiveChannel<Result<UByteArray>>) {
    for (received in inUp) {
        // Failures from below are passed on unchanged
        received.fold(
            onSuccess = { ba -> send(Crc32Packet.from(ba).fold(onSuccess = { packet ->
                Result.success(packet.payload.data)
            }, onFailure = { error ->
                Result.failure(error)
            })) },
            onFailure = { send(Result.failure(it)) }
        )
    }
}
