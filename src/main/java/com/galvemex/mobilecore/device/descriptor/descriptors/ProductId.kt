/*
 * Holds the device's product type and firmware version as a descriptor property. Encoding puts the
 * ASCII type first and the four version bytes after it, in an array as long as ProductIdMetadata's
 * position range. Decoding in the companion reads the same layout through fromRawProductId and
 * rejects schema versions outside the field's version range.
 */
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
 * The product id of the device: its product type and firmware version.
 */
public data class ProductId(override val value: ProductIdComponents) :
    DescriptorProperty<ProductIdComponents>,
    PublicLogMessage {
    /**
     * Builds the ProductIdComponents from its two parts.
     */
    public constructor(productType: ProductType, productVersion: ProductVersion) :
        this(ProductIdComponents(productType, productVersion))

    override val metadata: DescriptorPropertyMetadata
        get() = ProductIdMetadata

    override val asUByteArray: UByteArray
        get() = UByteArray(metadata.positionRange.getLength()).also {
            value.productType.asUByteArray.copyInto(it, 0)
            // Offset ProductType.LENGTH, which is 12, keeps the version clear of the padded type
            // bytes.
            value.productVersion.asUByteArray.copyInto(it, ProductType.LENGTH)
        }

    override fun toString(): String = with(value) { "$productType;$productVersion" }

    public companion object : FromRaw<ProductId> {
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): ProductId =
            ProductId(data.fromRawProductId(ProductIdMetadata)).also {
                // Checked only after a successful decode, so errors from fromRawProductId surface
                // first.
                require(schemaVersion in ProductIdMetadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${ProductId::class.simpleName}"
                }
            }
    }
}
