/*
 * Lists the fitted ear; each entry's value is the byte stored at offset 90, which every schema
 * carries.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Ear the device is fitted to. The values are the encoded bytes.
 */
public enum class FittingSide(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /**
     * LEFT is encoded as 0 here, while DeviceSide uses 1 for LEFT and 0 for UNDEFINED; the two
     * encodings must not be mixed.
     */
    LEFT(0u),
    RIGHT(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = FittingSideMetadata

    /**
     * Built once per entry on first use and reused afterwards; RIGHT, for example, gives [1].
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
