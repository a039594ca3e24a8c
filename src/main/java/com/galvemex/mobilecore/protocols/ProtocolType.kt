package com.galvemex.mobilecore.protocols

import com.galvemex.mobilecore.protocols.errors.ProtocolTypeUnknownError

/**
 * The protocols of the stack, named by the first byte of each packet.
 */
enum class ProtocolType(val id: UByte) {
    HP(0x01u),
    NOTIFICATION(0x02u),
    CRC32(0x03u),
    FRAGMENTATION(0x04u),
    ;

    fun toUByteArray(): UByteArray = ubyteArrayOf(id)

    companion object {
        /**
         * Id of the secure communication protocol, which a device may require and this side does
         * not implement.
         */
        const val SSMP: UByte = 0x05u

        fun from(id: UByte?): Result<ProtocolType> =
            entries.firstOrNull { it.id == id }?.let { Result.success(it) }
                ?: Result.failure(ProtocolTypeUnknownError(id))
    }
}

/**
 * The layers a packet passes through, from the Bluetooth link up.
 */
enum class Layer {
    FROG,
    FRAGMENTATION,
    CRC32,
    HP,
    NOTIFICATION,
}
