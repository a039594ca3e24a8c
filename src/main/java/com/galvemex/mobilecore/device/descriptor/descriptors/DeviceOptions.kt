/*
 * Holds the one-byte option field at offset 36 of the descriptor. It is read by indexing that byte
 * and written back as a one-element array, and it logs as its plain decimal value.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * The option bits of a device, one byte.
 */
public data class DeviceOptions(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {

    override val metadata: DescriptorPropertyMetadata
        get() = DeviceOptionsMetadata

    override val asUByteArray: UByteArray
        get() = toRawUByte()

    /**
     * Prints the unsigned value in decimal, e.g. 0xFF as 255.
     */
    override fun toString(): String = "$value"

    public companion object : FromRaw<DeviceOptions> {
        /**
         * Builds the property straight from a value, with no raw data and no schema check.
         */
        public fun from(value: UByte): DeviceOptions = DeviceOptions(value)

        /**
         * Reads data[36], so an array of 36 bytes or fewer throws IndexOutOfBoundsException. The
         * schema check runs only after the read, inside also, and throws IllegalArgumentException
         * outside ALL_SCHEMAS.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): DeviceOptions =
            DeviceOptions(data[DeviceOptionsMetadata.positionRange.first]).also {
                require(schemaVersion in DeviceOptionsMetadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${DeviceOptions::class.simpleName}"
                }
            }
    }
}
