/*
 * Names the transactionality-version byte of the device descriptor: NONE encodes to 0, and
 * configuration transactions with atomic access encode to 1.
 */
package com.galvemex.mobilecore.device.descriptor.descriptors

import com.galvemex.mobilecore.device.descriptor.DescriptorProperty
import com.galvemex.mobilecore.device.descriptor.DescriptorPropertyMetadata
import com.galvemex.mobilecore.device.descriptor.PublicLogMessage
import com.galvemex.mobilecore.device.descriptor.toRawUByte

/**
 * How the device applies configuration changes. The values are the encoded bytes.
 */
public enum class TransactionalityVersion(override val value: UByte) : DescriptorProperty<UByte>, PublicLogMessage {
    NONE(0u),
    CONFIGURATION_TRANSACTION_WITH_ATOMIC_ACCESS(1u),
    ;

    override val metadata: DescriptorPropertyMetadata = TransactionalityVersionMetadata

    /**
     * Lazy, so toRawUByte runs at most once for each constant, on the first read.
     */
    override val asUByteArray: UByteArray by lazy { toRawUByte() }
}
