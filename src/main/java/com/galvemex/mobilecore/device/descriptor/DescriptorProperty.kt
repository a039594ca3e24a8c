package com.galvemex.mobilecore.device.descriptor

/**
 * DescriptorProperty represents a generic value of the descriptor, that has a byte length and a position within the descriptor.
 * The generic type [T] represents the native data type that is used by the caller, i.e. Int, Boolean or Date.
 */
interface DescriptorProperty<T> : ToRaw, LogMessage {

    /**
     * Metadata of this property such as its position within the descriptor.
     */
    val metadata: DescriptorPropertyMetadata

    /**
     * Value of type [T]
     */
    val value: T
}
