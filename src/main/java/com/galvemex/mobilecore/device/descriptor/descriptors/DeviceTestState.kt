/*
 * Lists the production test state; each entry's value is the byte stored at offset 115, which only
 * 2.x schemas carry.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * Production test state of the device. The values are the encoded bytes.
 */
public enum class DeviceTestState(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    DEFAULT(0u),
    TESTED(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = DeviceTestStateMetadata

    /**
     * Built once per entry on first use and reused afterwards; TESTED, for example, gives [1].
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
