/*
 * Holds a device serial number as a descriptor property. LengthValidator's init runs when the
 * object is built and throws IllegalArgumentException if the string is longer than the field's
 * position range. Encoding goes through toRawString with that length, and the companion decodes
 * with fromRawString before checking the schema version.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.SerialNumberLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.LengthValidator
import com.galvemex.mobilecore.device.descriptor.fromRawString
import com.galvemex.mobilecore.device.descriptor.getLength
import com.galvemex.mobilecore.device.descriptor.toRawString

/**
 * The unique serial number of a device.
 *
 * @throws IllegalArgumentException if the [value] does not fit the length requirement.
 */
public data class SerialNumber(override val value: String) :
    LengthValidator(value, SerialNumberMetadata.positionRange),
    DescriptorProperty<String>,
    SerialNumberLogMessage {

    override val metadata: DescriptorPropertyMetadata
        get() = SerialNumberMetadata

    override val asUByteArray: UByteArray
        get() = toRawString(metadata.positionRange.getLength())

    override fun toString(): String = value

    /**
     * Picks SerialNumberLogMessage's toLogMessage explicitly over any other inherited one.
     */
    override fun toLogMessage(): String = super<SerialNumberLogMessage>.toLogMessage()

    public companion object : FromRaw<SerialNumber> {
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SerialNumber =
            SerialNumber(data.fromRawString(SerialNumberMetadata)).also {
                require(schemaVersion in SerialNumberMetadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${SerialNumber::class.simpleName}"
                }
            }
    }
}
