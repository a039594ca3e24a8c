/*
 * Lists the kind of fitting; each entry's value is the byte stored at offset 91, which only 2.x
 * schemas carry.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Kind of fitting the device holds. The values are the encoded bytes.
 */
public enum class FittingType(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNKNOWN(0u),
    DEFAULT_FITTING(1u),
    CUSTOMER_FITTING(2u),
    LOCKED(3u),
    ;

    override val metadata: DescriptorPropertyMetadata = FittingTypeMetadata

    /**
     * Built once per entry on first use and reused afterwards; LOCKED, for example, gives [3].
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
