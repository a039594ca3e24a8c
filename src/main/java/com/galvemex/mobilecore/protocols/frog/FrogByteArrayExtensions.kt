/*
 * Converts two-byte little-endian credit values to and from Int, and decodes raw bytes into the
 * disconnect frame type chosen by their reason byte.
 */
package com.galvemex.mobilecore.protocols.frog

import com.galvemex.mobilecore.protocols.frog.frames.DisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.DisconnectFrame.DisconnectionReason
import com.galvemex.mobilecore.protocols.frog.frames.GeneralErrorDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.HostDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.LackResourcesDisconnectFrame
import com.galvemex.mobilecore.protocols.frog.frames.VersionMismatchDisconnectFrame

/**
 * Byte 0 is the low byte and byte 1 the high byte, so [0x10, 0x02] gives 0x0210 = 528. Any size
 * other than 2 returns -1.
 */
internal fun UByteArray.toCreditsInt(): Int {
    return when {
        size != 2 -> -1
        else -> (get(1).toInt() and 0xFF).shl(8) + (get(0).toInt() and 0xFF)
    }
}

/**
 * Only the low 16 bits survive: 528 becomes [0x10, 0x02], while 65536 becomes [0x00, 0x00].
 */
internal fun Int.toCreditsByteArray(): UByteArray {
    val lsb = this.toUByte()
    val msb = this.shr(8).toUByte()
    return ubyteArrayOf(lsb, msb)
}

/**
 * Returns null both for bytes that fail the disconnect-frame check and for an unknown reason
 * value.
 */
internal fun UByteArray.toDisconnectMessage(): DisconnectFrame? {
    if (!DisconnectFrame.isDisconnectFrame(this)) return null

    // The reason is read from index 3 and compared against each DisconnectionReason value in turn.
    val reasonByte = get(3)
    return when (reasonByte) {
        DisconnectionReason.HOST.reason -> HostDisconnectFrame.from(this)
        DisconnectionReason.VERSION_MISMATCH.reason -> VersionMismatchDisconnectFrame.from(this)
        DisconnectionReason.LACK_RESOURCES.reason -> LackResourcesDisconnectFrame.from(this)
        DisconnectionReason.GENERAL_ERROR.reason -> GeneralErrorDisconnectFrame.from(this)
        else -> null
    }
}
