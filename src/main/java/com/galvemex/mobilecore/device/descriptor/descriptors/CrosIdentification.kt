/*
 * Lists the CROS identification types a device can report, each mapped to the one-byte code it is
 * encoded as in the descriptor.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * CROS identification types of a device.
 */
public enum class CrosIdentification constructor(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    NO_CROS(0u),
    CROS_RX(1u),
    CROS_TX(2u),
    ;

    /**
     * All constants share the same metadata.
     */
    override val metadata: DescriptorPropertyMetadata = CrosIdentificationMetadata

    /**
     * @suppress
     */
    override val asUByteArray: UByteArray by lazy {
        // Encodes the constant's code as a raw byte array.
        toRawUByte()
    }
}
