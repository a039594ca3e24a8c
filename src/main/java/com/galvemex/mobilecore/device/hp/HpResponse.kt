/*
 * Holds one HP reply: its command type, acknowledgement type and raw payload bytes. Equality and
 * hashing are written by hand because a data class would otherwise compare the UByteArray by
 * reference.
 */
package com.galvemex.mobilecore.device.hp

import com.galvemex.mobilecore.protocols.hp.command.AckType
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType

data class HpResponse(
    val hpCommandType: HpCommandType,
    val ack: AckType,
    val data: UByteArray,
) {
    // Compares the payload by content instead of by array reference
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as HpResponse

        if (hpCommandType != other.hpCommandType) return false
        if (ack != other.ack) return false
        // The payload is compared last, so responses that differ in command or ack return false
        // without scanning the bytes.
        return data.contentEquals(other.data)
    }

    override fun hashCode(): Int {
        // Combines the fields with the multiplier 31, using contentHashCode to match
        // contentEquals, so equal responses always hash equally.
        var result = hpCommandType.hashCode()
        result = 31 * result + ack.hashCode()
        result = 31 * result + data.contentHashCode()
        return result
    }
}
