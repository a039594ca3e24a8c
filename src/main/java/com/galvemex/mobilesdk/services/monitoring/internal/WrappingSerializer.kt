/*
 * Encodes a model that wraps a value exactly as that value would be encoded: serialize unwraps
 * before delegating to the surrogate serializer, and deserialize wraps what the surrogate decodes.
 */
package com.galvemex.mobilesdk.services.monitoring.internal

import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** Serializes an SDK model that wraps another value as that value, in the form of [surrogate]. */
@OptIn(ExperimentalSerializationApi::class)
open class WrappingSerializer<T, S>(
    private val surrogate: KSerializer<S>,
    serialName: String,
    private val wrap: (S) -> T,
    private val unwrap: (T) -> S,
) : KSerializer<T> {
    /**
     * Reuses the surrogate's structure under a new name; serialName "Foo" gives
     * "com.galvemex.mobilesdk.services.monitoring.Foo". This factory is the experimental API opted
     * into above.
     */
    override val descriptor: SerialDescriptor =
        SerialDescriptor("com.galvemex.mobilesdk.services.monitoring.$serialName", surrogate.descriptor)

    override fun serialize(encoder: Encoder, value: T) = encoder.encodeSerializableValue(surrogate, unwrap(value))

    /**
     * An exception thrown by wrap reaches the caller of deserialize.
     */
    override fun deserialize(decoder: Decoder): T = wrap(decoder.decodeSerializableValue(surrogate))
}
