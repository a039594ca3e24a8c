/*
 * Queues outgoing bytes on the holder's send channel, suspending until accepted.
 */
package com.galvemex.mobilesdk.services.remotesupport.internal

internal suspend fun DeviceHolder.sendToHolder(data: ByteArray) {
    this.sendChannel.send(data)
}
