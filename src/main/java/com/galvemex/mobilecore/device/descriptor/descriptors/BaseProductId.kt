package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.FromRaw
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductIdComponents
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductType
import com.galvemex.mobilecore.device.descriptor.descriptors.utils.ProductVersion
import com.galvemex.mobilecore.device.descriptor.fromRawProductId
import com.galvemex.mobilecore.device.descriptor.getLength

/**
 * Wrapper type for base product ID:
 * ```
 * baseProductID.productType = productType
 * baseProductID.productVersion = productVersion
 * ```
 *
 * @param productType The component containing the product type [ProductType] of the device.
 * @param productVersion The component containing the product version [ProductVersion] of the device.
 */
public data class BaseProductId(override val value: ProductIdComponents) :
    DescriptorProperty<ProductIdComponents>,
    PublicLogMessage {
    /**
     * Builds the same ProductIdComponents value that the primary constructor wraps, so both
     * constructors give equal instances for equal components.
     */
    public constructor(productType: ProductType, productVersion: ProductVersion) : this(
        ProductIdComponents(
            productType,
            productVersion,
        ),
    )

    /**
     * The instance shares the companion's metadata, so serialization and parsing use the same
     * position and version ranges.
     */
    override val metadata: DescriptorPropertyMetadata = Companion.metadata

    /**
     * @suppress
     */
    override val asUByteArray: UByteArray by lazy {
        // Product type occupies the first bytes, product version starts at offset 12
        UByteArray(metadata.positionRange.getLength()).also {
            // The buffer length comes from positionRange. copyInto throws if either encoded
            // component does not fit within that length.
            value.productType
                .asUByteArray
                .copyInto(it, 0)
            value.productVersion.asUByteArray.copyInto(
                it,
                ProductType.LENGTH,
            )
        }
    }

    /**
     * @suppress
     */
    override fun toString(): String = with(value) { "$productType;$productVersion" }

    /**
     * Parses the product ID bytes first and checks the schema afterwards.
     */
    public companion object : FromRaw<BaseProductId> {
        private val metadata = BaseProductIdMetadata

        /**
         * @suppress
         */
        override fun fromOrThrow(
            data: UByteArray,
            schemaVersion: SchemaVersion,
        ): BaseProductId = BaseProductId(data.fromRawProductId(metadata)).also {
            // This check runs only after parsing succeeds, so a parse error is reported before an
            // unsupported schema. An out-of-range schema throws IllegalArgumentException.
            require(schemaVersion in metadata.versionRange) {
                "Schema version $schemaVersion is not supported by ${BaseProductId::class.simpleName}"
            }
        }
    }
}
