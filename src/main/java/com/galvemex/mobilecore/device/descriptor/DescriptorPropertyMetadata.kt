package com.galvemex.mobilecore.device.descriptor

import com.galvemex.mobilecore.device.descriptor.descriptors.SchemaVersion
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductIdComponents
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.loggers.pii
import com.galvemex.mobilecore.loggers.sn

/**
 * Position of a property within the 124-byte descriptor and the schema versions that carry it.
 */
interface DescriptorPropertyMetadata {
    val positionRange: IntRange

    fun isSupportedOn(schemaVersion: SchemaVersion): Boolean
}

/**
 * A metadata that names the range of schema versions holding its property.
 */
interface Versioned {
    val versionRange: ClosedRange<SchemaVersion>
}

/**
 * Metadata of a property stored at [positionRange] on every schema within [versionRange].
 */
open class VersionedMetadata(
    override val positionRange: IntRange,
    override val versionRange: ClosedRange<SchemaVersion>,
) : DescriptorPropertyMetadata, Versioned {
    override fun isSupportedOn(schemaVersion: SchemaVersion): Boolean = schemaVersion in versionRange
}

/**
 * Marks a property that is derived rather than stored, so the descriptor builder skips it.
 */
val NON_WRITABLE_RANGE: IntRange = IntRange.EMPTY

interface ToRaw {
    val asUByteArray: UByteArray
}

interface FromRaw<T> {
    /**
     * Reads the property from the raw descriptor [data] of the given schema version.
     */
    fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): T
}

/**
 * How a value is written into a log line.
 */
interface LogMessage {
    fun toLogMessage(): String
}

interface PublicLogMessage : LogMessage {
    override fun toLogMessage(): String = toString()
}

interface PiiLogMessage : LogMessage {
    override fun toLogMessage(): String = toString().pii()
}

interface SerialNumberLogMessage : LogMessage {
    override fun toLogMessage(): String = toString().sn()
}

fun IntRange.getLength(): Int = if (isEmpty()) 0 else last - first + 1

internal fun DescriptorProperty<UByte>.toRawUByte(): UByteArray = ubyteArrayOf(value)

/**
 * The value big endian, in [length] bytes.
 */
internal fun DescriptorProperty<UInt>.toRawUInt(length: Int): UByteArray =
    UByteArray(length) { index -> (value shr (8 * (length - 1 - index))).toUByte() }

/**
 * The string as ASCII bytes, padded with zeros to [length].
 */
internal fun DescriptorProperty<String>.toRawString(length: Int): UByteArray =
    value.toByteArray(Charsets.US_ASCII).toUByteArray().copyOf(length)

internal fun UByteArray.fromRawString(metadata: DescriptorPropertyMetadata): String =
    sliceArray(metadata.positionRange).toByteArray().toString(Charsets.US_ASCII).trimEnd('\u0000')

/**
 * A product id is the product type followed by the product version at offset
 * [ProductType.LENGTH].
 */
internal fun UByteArray.fromRawProductId(metadata: DescriptorPropertyMetadata): ProductIdComponents {
    val raw = sliceArray(metadata.positionRange)
    return ProductIdComponents(
        ProductType.from(raw.sliceArray(0 until ProductType.LENGTH)),
        ProductVersion.from(raw.sliceArray(ProductType.LENGTH until raw.size)),
    )
}

val DescriptorProperty<ProductIdComponents>.productType: ProductType
    get() = value.productType

val DescriptorProperty<ProductIdComponents>.productVersion: ProductVersion
    get() = value.productVersion
