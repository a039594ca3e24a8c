/*
 * Reads a packet's protocol from its first byte and parses raw bytes into the matching packet
 * class. It also maps unknown-protocol errors to wrong-id errors for the neighbouring layer, going
 * up or down the stack. One check looks inside a CRC32 packet to see whether a notification is
 * wrapped in it.
 */
package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.errors.Crc32WrongProtocolIdError
import com.galvemex.mobilecore.protocols.errors.FragmentationWrongProtocolIdError
import com.galvemex.mobilecore.protocols.errors.ProtocolError
import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError
import com.galvemex.mobilecore.protocols.packets.Crc32Packet
import com.galvemex.mobilecore.protocols.packets.FragmentPacket
import com.galvemex.mobilecore.protocols.packets.HpPacket
import com.galvemex.mobilecore.protocols.packets.NotificationPacket
import com.galvemex.mobilecore.protocols.packets.Packet

/**
 * True only when the first byte equals the type's id; an empty array gives null and so false.
 */
internal fun UByteArray.protocolCheck(protocolType: ProtocolType): Boolean =
    firstOrNull() == protocolType.id

@JvmName("protocolCheckOf")
internal fun protocolCheck(data: UByteArray, protocolType: ProtocolType): Boolean = data.protocolCheck(protocolType)

internal fun UByteArray.toProtocolType(): Result<ProtocolType> = ProtocolType.from(firstOrNull())

/**
 * A failure from reading the protocol type is passed through unchanged; otherwise the bytes go to
 * the from parser of that type's packet class.
 */
internal fun UByteArray.toPacket(): Result<Packet> = toProtocolType().fold(
    onSuccess = {
        when (it) {
            ProtocolType.HP -> HpPacket.from(this)
            ProtocolType.NOTIFICATION -> NotificationPacket.from(this)
            ProtocolType.CRC32 -> Crc32Packet.from(this)
            ProtocolType.FRAGMENTATION -> FragmentPacket.from(this)
        }
    },
    onFailure = { Result.failure(it) }
)

/**
 * Going up, an unknown id met at FRAGMENTATION becomes a CRC32 wrong-id error and one met at FROG
 * becomes a fragmentation wrong-id error; other layers keep the original error.
 */
internal fun ProtocolTypeUnknownError.toSpecificUp(from: Layer): ProtocolError = when(from) {
    Layer.FRAGMENTATION -> Crc32WrongProtocolIdError(actual)
    Layer.FROG -> FragmentationWrongProtocolIdError(actual)
    else -> this
}

/**
 * Going down, HP and NOTIFICATION map to a CRC32 wrong-id error and CRC32 maps to a fragmentation
 * wrong-id error; other layers keep the original error.
 */
internal fun ProtocolTypeUnknownError.toSpecificDown(from: Layer): ProtocolError = when(from) {
    Layer.HP -> Crc32WrongProtocolIdError(actual)
    Layer.NOTIFICATION -> Crc32WrongProtocolIdError(actual)
    Layer.CRC32 -> FragmentationWrongProtocolIdError(actual)
    else -> this
}

/**
 * True only for a CRC32 packet that parses and whose payload data starts with the notification id;
 * a parse failure or a null value along the chain gives false.
 */
internal fun containsNotificationWithinCrc32(fragmentPayload: UByteArray): Boolean =
    if (fragmentPayload.protocolCheck(ProtocolType.CRC32)) {
        Crc32Packet.from(fragmentPayload).getOrNull()?.payload?.data
            ?.protocolCheck(ProtocolType.NOTIFICATION)
            ?: false
    } else {
        false
    }
