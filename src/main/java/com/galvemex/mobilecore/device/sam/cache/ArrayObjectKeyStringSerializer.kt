/*
 * Provides kotlinx.serialization string forms for array cache keys and cached singular objects, so
 * both can be stored as JSON text, including as map keys. Each serializer joins the numeric object
 * id and one more value with a colon when writing, and splits on the colon when reading.
 */
package com.galvemex.mobilecore.device.sam.cache

import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.deviceobject.createFrom
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/**
 * Writes an [ArrayObjectKey] as "objectId:index" (the numeric object id), so it can key a JSON
 * object.
 */
internal object ArrayObjectKeyStringSerializer : KSerializer<ArrayObjectKey> {
    override val descriptor = PrimitiveSerialDescriptor("ArrayObjectKey", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: ArrayObjectKey) =
        encoder.encodeString("${value.deviceObjectId.value}:${value.index}")

    override fun deserialize(decoder: Decoder): ArrayObjectKey {
        // Destructuring takes the first two parts, so text without a colon throws. A non-numeric
        // id or index throws NumberFormatException.
        val (id, index) = decoder.decodeString().split(':')
        return ArrayObjectKey(DeviceObjectId.createFrom(id.toInt()), index.toInt())
    }
}

/**
 * Writes a singular device object as "objectId:hex payload" and reads it back through the
 * object's own deserializer.
 */
@OptIn(ExperimentalStdlibApi::class)
internal object SingularDeviceObjectSerializer : KSerializer<SingularDeviceObject> {
    override val descriptor = PrimitiveSerialDescriptor("SingularDeviceObject", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: SingularDeviceObject) =
        encoder.encodeString("${value.id.value}:${value.serialize().toByteArray().toHexString()}")

    override fun deserialize(decoder: Decoder): SingularDeviceObject {
        val (id, payload) = decoder.decodeString().split(':')
        // hexToByteArray throws on odd-length or non-hex text. The cast throws ClassCastException
        // if the id's deserializer returns an object that is not singular.
        return DeviceObjectId.createFrom(id.toInt()).deserialize(payload.hexToByteArray().toTypedArray()) as SingularDeviceObject
    }
}
