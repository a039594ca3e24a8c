/*
 * Names the receiver byte of the device descriptor. Each constant carries its encoded byte and
 * ReceiverMetadata.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Receiver the device is built with. The values are the encoded bytes.
 */
public enum class Receiver(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    /**
     * The only constant, so byte 0 is the only receiver value with a name.
     */
    UNDEFINED(0u),
    ;

    override val metadata: DescriptorPropertyMetadata = ReceiverMetadata

    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
