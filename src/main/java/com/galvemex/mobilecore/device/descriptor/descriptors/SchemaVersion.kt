package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.Version

/**
 * Version of the descriptor layout, stored as major and minor byte. It decides which properties
 * the descriptor holds and where.
 */
public data class SchemaVersion(override val value: Version) :
    DescriptorProperty<Version>,
    PublicLogMessage,
    Comparable<SchemaVersion> {

    // A getter, so that building the companion's constants does not initialise the metadata,
    // whose version ranges are made of those constants.
    override val metadata: DescriptorPropertyMetadata
        get() = SchemaVersionMetadata

    override val asUByteArray: UByteArray
        get() = ubyteArrayOf(value.major.toUByte(), value.minor.toUByte())

    override fun compareTo(other: SchemaVersion): Int = value.compareTo(other.value)

    override fun toString(): String = value.toString()

    public companion object : FromRaw<SchemaVersion> {
        public val MIN_VALUE: SchemaVersion = SchemaVersion(Version(1, 0))
        public val LAST_V1: SchemaVersion = SchemaVersion(Version(1, 255))
        public val FIRST_V2: SchemaVersion = SchemaVersion(Version(2, 0))
        public val MAX_VALUE: SchemaVersion = SchemaVersion(Version(2, 0))

        /**
         * Reads the schema version; [schemaVersion] is the newest one the caller can read.
         */
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): SchemaVersion {
            val range = SchemaVersionMetadata.positionRange
            val version = SchemaVersion(Version(data[range.first].toInt(), data[range.last].toInt()))
            require(version in MIN_VALUE..schemaVersion) { "Schema version $version is not supported" }
            return version
        }
    }
}
