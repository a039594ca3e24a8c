/*
 * Names the flex-mode byte of the device descriptor. Each constant carries its encoded byte, and
 * all of them share FlexModeMetadata.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Flex mode of the device. The values are the encoded bytes.
 */
public enum class FlexMode(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    DEMO(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = FlexModeMetadata

    /**
     * Built from the constant's value by toRawUByte on first access, then kept for later calls.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
