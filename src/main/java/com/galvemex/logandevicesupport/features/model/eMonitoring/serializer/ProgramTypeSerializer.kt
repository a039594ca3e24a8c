/*
 * Encodes a ProgramType as a bare Int through its intValue and decodes it through
 * ProgramType.fromInt.
 */
package com.galvemex.logandevicesupport.features.model.eMonitoring.serializer

import com.galvemex.logandevicesupport.features.model.programService.ProgramType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A program type as its numeric value on the device, e.g. Music as 8. */
object ProgramTypeSerializer : KSerializer<ProgramType> {
    /**
     * An INT primitive descriptor, so formats expect a plain number rather than a string or an
     * object.
     */
    override val descriptor = PrimitiveSerialDescriptor("ProgramType", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: ProgramType) = encoder.encodeInt(value.intValue)

    /**
     * Unknown numbers are handled however fromInt handles them.
     */
    override fun deserialize(decoder: Decoder): ProgramType = ProgramType.fromInt(decoder.decodeInt())
}
