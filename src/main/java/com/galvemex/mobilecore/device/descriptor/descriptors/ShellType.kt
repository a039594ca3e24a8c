/*
 * Names the shell-type byte of the device descriptor. The single constant encodes to byte 0 and
 * uses ShellTypeMetadata.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Shell the device is built in. The values are the encoded bytes.
 */
public enum class ShellType(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNDEFINED(0u),
    ;

    override val metadata: DescriptorPropertyMetadata = ShellTypeMetadata

    /**
     * Computed by toRawUByte on first use and cached per constant.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
