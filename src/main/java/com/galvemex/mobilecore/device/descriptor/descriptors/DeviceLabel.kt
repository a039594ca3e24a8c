/*
 * Wraps the 16-byte device label at offsets 20..35 of the descriptor. It is written as ASCII and
 * padded with zero bytes to the field length. It is read back by slicing that range and dropping
 * trailing zero bytes. The value is also handed to LengthValidator together with the field range.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.LengthValidator
import com.galvemex.mobilecore.device.descriptor.fromRawString
import com.galvemex.mobilecore.device.descriptor.getLength
import com.galvemex.mobilecore.device.descriptor.toRawString

/**
 * The label a device carries, as set by the fitting.
 */
public data class DeviceLabel(override val value: String) :
    LengthValidator(value, DeviceLabelMetadata.positionRange),
    DescriptorProperty<String>,
    PublicLogMessage {

    override val metadata: DescriptorPropertyMetadata
        get() = DeviceLabelMetadata

    /**
     * The length of 20..35 is 16, so "Hi" becomes 'H', 'i' and 14 zero bytes. copyOf cuts a longer
     * label to its first 16 bytes.
     */
    override val asUByteArray: UByteArray
        get() = toRawString(metadata.positionRange.getLength())

    /**
     * Prints only the label instead of the data-class form; PublicLogMessage logs this same
     * string.
     */
    override fun toString(): String = value

    public companion object : FromRaw<DeviceLabel> {
        /**
         * Decodes the label before the schema check, so an unsupported version throws
         * IllegalArgumentException only after the parse. A data array too short for offset 35
         * throws during the slice instead.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): DeviceLabel =
            DeviceLabel(data.fromRawString(DeviceLabelMetadata)).also {
                require(schemaVersion in DeviceLabelMetadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${DeviceLabel::class.simpleName}"
                }
            }
    }
}
