/*
 * Carries the product type and firmware version of the last-permanent-product-id field.
 * asUByteArray lays the type and then the version into an array sized by the field's position
 * range. fromOrThrow in the companion decodes raw bytes with fromRawProductId, then checks the
 * schema version.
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
 * The product id the device last ran permanently, kept while an update is in progress.
 */
public data class LastPermanentProductId(override val value: ProductIdComponents) :
    DescriptorProperty<ProductIdComponents>,
    PublicLogMessage {
    public constructor(productType: ProductType, productVersion: ProductVersion) :
        this(ProductIdComponents(productType, productVersion))

    override val metadata: DescriptorPropertyMetadata
        get() = LastPermanentProductIdMetadata

    /**
     * Rebuilt on each access. copyInto throws if the field is shorter than the two parts, and
     * bytes past them stay zero.
     */
    override val asUByteArray: UByteArray
        get() = UByteArray(metadata.positionRange.getLength()).also {
            value.productType.asUByteArray.copyInto(it, 0)
            // The version starts after the 12 type bytes, so in a 16-byte field it fills bytes 12
            // to 15.
            value.productVersion.asUByteArray.copyInto(it, ProductType.LENGTH)
        }

    override fun toString(): String = with(value) { "$productType;$productVersion" }

    public companion object : FromRaw<LastPermanentProductId> {
        override fun fromOrThrow(data: UByteArray, schemaVersion: SchemaVersion): LastPermanentProductId =
            LastPermanentProductId(data.fromRawProductId(LastPermanentProductIdMetadata)).also {
                // Runs after decoding, so an error from fromRawProductId comes first; an
                // unsupported schema then throws IllegalArgumentException.
                require(schemaVersion in LastPermanentProductIdMetadata.versionRange) {
                    "Schema version $schemaVersion is not supported by ${LastPermanentProductId::class.simpleName}"
                }
            }
    }
}
