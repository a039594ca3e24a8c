package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Lock state of the fitting on 1.x schemas. The values are the encoded bytes.
 */
public enum class Locked(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    UNLOCKED(0u),
    LOCKED(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = LockedMetadata

    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
