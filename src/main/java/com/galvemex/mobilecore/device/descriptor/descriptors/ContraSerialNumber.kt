/*
 * Wraps a device's contra serial number string, checks its length against the metadata's byte
 * range on construction and encodes it into that fixed-length field. The companion decodes it from
 * raw descriptor bytes and returns it only for schema versions inside the metadata's version
 * range, and null otherwise.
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
 * Wrapper type for a contra serial number which verifies the input value.
 *
 * @param value The unique contra serial number of the device.
 * @throws IllegalArgumentException if the [value] does not fit the length requirement.
 * See [LengthValidator].
 */
public data class ContraSerialNumber(override val value: String) :
    LengthValidator(value, metadata.positionRange),
    DescriptorProperty<String>,
    SerialNumberLogMessage {
    /**
     * Instances share the companion's metadata, the same range used for the length check.
     */
    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    /**
     * @suppress
     */
    override val asUByteArray: UByteArray by lazy {
        // The output length comes from the metadata range, not from the length of the string.
        toRawString(metadata.positionRange.getLength())
    }

    /**
     * @suppress
     */
    override fun toString(): String = value

    /**
     * @suppress
     */
    override fun toLogMessage(): String = super<SerialNumberLogMessage>.toLogMessage()

    /**
     * The string is decoded and length-checked before the schema check, so data that fails the
     * length check can throw even when the version is unsupported.
     */
    public companion object : FromRaw<ContraSerialNumber?> {
        private val metadata = ContraSerialNumberMetadata

        /**
         * @suppress
         */
        override fun fromOrThrow(
            data: UByteArray,
            schemaVersion: SchemaVersion,
        ): ContraSerialNumber? = ContraSerialNumber(data.fromRawString(metadata))
            .takeIf { schemaVersion in metadata.versionRange }
            .also {
                // For schema versions in range, the contra serial number is mandatory.
                require(it != null || schemaVersion !in metadata.versionRange) {
                    "${ContraSerialNumber::class.simpleName} is required for schema version $schemaVersion"
                }
                require(it == null || schemaVersion in metadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${ContraSerialNumber::class.simpleName}"
                }
            }
    }
}
