/*
 * Holds the 32-bit binaural group ID and converts it to and from raw descriptor bytes. The
 * companion chooses V1 or V2 metadata by schema version. Under V1 the ID is derived from the
 * serial number and the contra serial number; under V2 it is read big-endian from the metadata's
 * byte range. Both paths return null when there is no group, and validOrThrow applies the same
 * V1/V2 split to a supplied ID.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PiiLogMessage
import com.galvemex.mobilecore.device.descriptor.Versioned
import com.galvemex.mobilecore.device.descriptor.getLength
import com.galvemex.mobilecore.device.descriptor.toRawUInt
import com.galvemex.mobilecore.utils.toBigEndianUInt

/**
 * Wrapper type for Binaural Group ID. The binaural group ID is an arbitrary 32bit integer,
 * representing the pairing of a left and a right device. The same Binaural Fitting UID is copied to
 * both sides (the specific value does not matter).
 *
 * @param value The arbitrary 32bit integer representing the pairing of the left and right devices.
 */
@ExperimentalUnsignedTypes
public data class BinauralGroupId internal constructor(
    override val value: UInt,
    override val metadata: DescriptorPropertyMetadata,
) : DescriptorProperty<UInt>, PiiLogMessage {
    /**
     * @suppress
     */
    override val asUByteArray: UByteArray by lazy { toRawUInt(metadata.positionRange.getLength()) }

    /**
     * @suppress
     */
    override fun toString(): String = "$value"

    /**
     * The type is nullable because a device with no group yields null rather than an instance.
     */
    public companion object : FromRaw<BinauralGroupId?> {
        /**
         * Zero in the V2 field marks an ungrouped device. It is also the fallback when the slice
         * cannot be converted to a UInt.
         */
        private const val NO_GROUP: UInt = 0u
        private val metadataV1 = BinauralGroupIdV1Metadata
        private val metadataV2 = BinauralGroupIdV2Metadata

        /**
         * @suppress
         */
        override fun fromOrThrow(
            data: UByteArray,
            schemaVersion: SchemaVersion,
        ): BinauralGroupId? = getMetadataForSchema(schemaVersion).let { metadata ->
            when (metadata) {
                is BinauralGroupIdV1Metadata -> {
                    // In V1 the ID is not stored in the bytes, so both serial numbers are parsed
                    // from the same data to derive it.
                    val serialNumber = SerialNumber.fromOrThrow(data, schemaVersion)!!
                    val contraSerialNumber = ContraSerialNumber.fromOrThrow(
                        data,
                        schemaVersion,
                    )
                    when {
                        // A missing or empty contra serial number means the device is not paired,
                        // so no ID is produced.
                        contraSerialNumber != null && contraSerialNumber.toString()
                            .isNotEmpty() -> BinauralGroupId(
                                generateId(serialNumber, contraSerialNumber),
                                metadata,
                            )

                        else -> null
                    }
                }

                else -> (data.sliceArray(metadata.positionRange).toBigEndianUInt() ?: NO_GROUP)
                    .let { BinauralGroupId(it, metadata) }
                    .also {
                        // This check runs before takeIf, so an unsupported schema version throws
                        // even when the stored value is zero.
                        require(schemaVersion in (metadata as Versioned).versionRange) {
                            "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                        }
                    }.takeIf { it.value != NO_GROUP }
            }
        }

        /**
         * @suppress
         */
        internal fun validOrThrow(
            binauralGroupId: BinauralGroupId?,
            serialNumber: SerialNumber,
            contraSerialNumber: ContraSerialNumber?,
            schemaVersion: SchemaVersion,
        ): BinauralGroupId? = getMetadataForSchema(schemaVersion).let { metadata ->
            when (metadata) {
                // This branch matches only the V2 metadata object, and every schema version
                // outside the V1 range lands here.
                metadataV2 -> {
                    // Within the V2 range an ID must be supplied; outside it, the next check
                    // requires the ID to be absent.
                    require(binauralGroupId != null || schemaVersion !in (metadata as Versioned).versionRange) {
                        "${BinauralGroupId::class.simpleName} is required for schema version $schemaVersion"
                    }
                    require(binauralGroupId == null || schemaVersion in (metadata as Versioned).versionRange) {
                        "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                    }
                    binauralGroupId
                }

                else -> {
                    // V1 IDs are never accepted from the caller; they are always recomputed from
                    // the serial numbers.
                    require(binauralGroupId == null) {
                        "Schema version $schemaVersion is not supported by ${BinauralGroupId::class.simpleName}"
                    }
                    from(serialNumber, contraSerialNumber)
                }
            }
        }

        /**
         * @suppress
         */
        internal fun getMetadataForSchema(schemaVersion: SchemaVersion): DescriptorPropertyMetadata =
            when (schemaVersion) {
                in metadataV1.versionRange -> metadataV1
                else -> metadataV2
            }

        /**
         * @suppress
         */
        internal fun from(
            serialNumber: SerialNumber,
            contraSerialNumber: ContraSerialNumber?,
        ): BinauralGroupId? = when {
            contraSerialNumber != null && contraSerialNumber.toString().isNotEmpty() ->
                BinauralGroupId(generateId(serialNumber, contraSerialNumber), metadataV1)

            else -> null
        }

        /**
         * Sorting makes the result the same whichever side is asked. Serials "B" and "A" both join
         * to "AB", whose String hashCode 2081 becomes 2081u. A negative hash wraps, so -1 becomes
         * 4294967295u.
         */
        private fun generateId(serialNumber: SerialNumber, contraSerialNumber: ContraSerialNumber) =
            listOf(serialNumber.toString(), contraSerialNumber.toString())
                .sorted()
                .joinToString("")
                .hashCode().toUInt()
    }
}
