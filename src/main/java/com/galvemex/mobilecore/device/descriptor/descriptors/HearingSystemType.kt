package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Kind of hearing system the device belongs to. The values are the encoded bytes.
 */
public enum class HearingSystemType(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    STANDARD(0u),
    CI_BIMODAL_HI(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = HearingSystemTypeMetadata

    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
