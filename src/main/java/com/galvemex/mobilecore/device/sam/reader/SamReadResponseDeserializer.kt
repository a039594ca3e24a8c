/*
 * Turns bytes read from a device into a DeviceObject for a given DeviceObjectId, either whole or
 * through an ElementSelector. Any Exception thrown while deserializing is caught and returned as a
 * failed Result wrapping SamReaderDeserializationError, so callers branch on the Result instead of
 * catching.
 */
package com.galvemex.mobilecore.device.sam.reader

import com.galvemex.communicationtypes.deviceobject.DeviceObject
import com.galvemex.communicationtypes.deviceobject.ElementSelector
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.deserialize
import com.galvemex.mobilecore.device.sam.SamReaderDeserializationError
import com.galvemex.mobilecore.utils.toArrayOfBytes

import javax.inject.Inject

class SamReadResponseDeserializer @Inject constructor() {

    fun deserializeSingularObject(deviceObjectId: DeviceObjectId, bytes: UByteArray): Result<DeviceObject> {
        return try {
            // The UByteArray is converted with toArrayOfBytes before it goes to the generated
            // deserialize extension.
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
    ): Result<DeviceObject> {
        return try {
            // This works like the singular path, but numberOfElements and offset are passed on to
            // deserialize inside an ElementSelector.
            val deserializedObject = deviceObjectId.deserialize(
                bytes.toArrayOfBytes(), ElementSelector(numberOfElements, offset)
            )

            Result.success(deserializedObject)
        } catch (e: Exception) {
            Result.failure(SamReaderDeserializationError(e))
        }
    }
}
