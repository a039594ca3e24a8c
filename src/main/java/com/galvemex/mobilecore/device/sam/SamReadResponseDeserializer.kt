/*
 * Turns raw read payloads into objects for a given device object id, either as a whole object or
 * as a slice of an array object. Both methods convert the unsigned bytes into the byte form that
 * the generated deserializer takes. Any exception the deserializer throws comes back as a failed
 * Result wrapping SamReaderDeserializationError rather than escaping.
 */
package com.galvemex.mobilecore.device.sam

import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.utils.toArrayOfBytes

import javax.inject.Inject

internal class SamReadResponseDeserializer @Inject constructor() {

    fun deserializeSingularObject(deviceObjectId: DeviceObjectId, bytes: UByteArray): Result<Any> {
        return try {
            val deserializedObject = deviceObjectId.deserialize(bytes.toArrayOfBytes())
            Result.success(deserializedObject)
        } catch (e: Exception) {
            Result.failure(SamReaderDeserializationError(e))
        }
    }

    fun deserializeArrayObject(
        deviceObjectId: DeviceObjectId,
        numberOfElements: Int,
        offset: Int,
        bytes: UByteArray
    ): Result<Any> {
        return try {
            // Count comes first and offset second, passed by position, so swapping the two
            // arguments would select different elements.
            val elementSelector = ElementSelector(
                numberOfElements,
                offset,
            )

            val deserializedObject = deviceObjectId.deserialize(
                data = bytes.toArrayOfBytes(),
                elementSelector = elementSelector,
            )

            Result.success(deserializedObject)

        } catch (e: Exception) {
            return Result.failure(SamReaderDeserializationError(e))
        }
    }

}
