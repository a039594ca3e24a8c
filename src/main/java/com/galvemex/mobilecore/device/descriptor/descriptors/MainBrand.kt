/*
 * Names the brand byte of the device descriptor. Each constant holds the byte it encodes to, from
 * 0 for UNDEFINED up to 6, and all share MainBrandMetadata.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Brand of the device. The values are the encoded bytes.
 */
public enum class MainBrand(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    PHONAK(1u),
    UNITRON(2u),
    HANSATON(3u),
    ADVANCED_BIONICS(4u),
    SENNHEISER(5u),
    VISTA(6u),
    ;

    override val metadata: DescriptorPropertyMetadata = MainBrandMetadata

    /**
     * Encoded once per constant on first use by toRawUByte.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
