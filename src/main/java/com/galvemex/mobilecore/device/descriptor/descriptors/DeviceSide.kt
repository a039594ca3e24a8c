/*
 * Lists the hardware side; each entry's value is the byte stored at offset 119, which only 2.x
 * schemas carry.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Side the hardware is built for. The values are the encoded bytes.
 */
public enum class DeviceSide(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    LEFT(1u),
    RIGHT(2u),
    ;

    override val metadata: DescriptorPropertyMetadata = DeviceSideMetadata

    /**
     * Built once per entry on first use and reused afterwards; RIGHT, for example, gives [2].
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
