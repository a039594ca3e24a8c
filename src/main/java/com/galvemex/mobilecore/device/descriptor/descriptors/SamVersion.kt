/*
 * Holds the SAM version together with the metadata that says where it lies for a given schema. The
 * schema-based constructor and fromOrThrow both ask getMetadataForSchema, which yields
 * SamVersionMetadata only when it is supported on that schema. When it is not, the constructor
 * throws while fromOrThrow returns null.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.VersionedMetadata
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * Version of the device-object access (SAM) the device implements.
 */
public data class SamVersion(
    override val value: Version,
    override val metadata: DescriptorPropertyMetadata,
) : DescriptorProperty<Version>, PublicLogMessage {

    /**
     * Takes the metadata that [schemaVersion] uses for the SAM version.
     */
    public constructor(version: Version, schemaVersion: SchemaVersion) :
        this(version, requireNotNull(getMetadataForSchema(schemaVersion)) {
            "Schema version $schemaVersion has no ${SamVersion::class.simpleName}"
        })

    /**
     * Two bytes, major then minor. toUByte keeps the low eight bits, so only components from 0 to
     * 255 survive a round trip.
     */
    override val asUByteArray: UByteArray
        get() = ubyteArrayOf(value.major.toUByte(), value.minor.toUByte())

    override fun toString(): String = value.toString()

    public companion object : FromRaw<SamVersion?> {
        internal fun getMetadataForSchema(schemaVersion: SchemaVersion): VersionedMetadata? =
            SamVersionMetadata.takeIf { it.isSupportedOn(schemaVersion) }

        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SamVersion? =
            getMetadataForSchema(schemaVersion)?.let { metadata ->
                val range = metadata.positionRange
                // Major is read from the range's first byte and minor from its last; with range
                // 5..6 these are data[5] and data[6].
                SamVersion(Version(data[range.first].toInt(), data[range.last].toInt()), metadata)
            }
    }
}
