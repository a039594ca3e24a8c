/*
 * Serializes a DeviceDescriptor as one string, the hex of its raw bytes. Reading splits that
 * string into two-character pieces, parses each as a base-16 byte, and rebuilds the descriptor
 * with DeviceDescriptor.from.
 */
package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.utils.toHexStr
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Stores a descriptor as the hex string of its raw bytes, which it is read back from.
 */
internal object DeviceDescriptorSerializer : KSerializer<DeviceDescriptor> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("com.galvemex.mobilecore.DeviceDescriptor", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: DeviceDescriptor) {
        encoder.encodeString(value.asUByteArray.toHexStr())
    }

    override fun deserialize(decoder: Decoder): DeviceDescriptor {
        // Example: "0A1F" becomes [0x0A, 0x1F]. With an odd length, the last chunk has one digit
        // and is parsed as one byte. A non-hex character throws NumberFormatException, and a
        // failure from from is rethrown by getOrThrow.
        val data = decoder.decodeString().chunked(2).map { it.toInt(16).toUByte() }.toUByteArray()
        return DeviceDescriptor.from(data).getOrThrow()
    }
}
