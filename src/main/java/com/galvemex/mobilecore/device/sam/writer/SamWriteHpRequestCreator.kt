package com.galvemex.mobilecore.device.sam.writer

import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.communicationtypes.generated.serializedByteCount
import com.galvemex.mobilecore.device.infodb.parsers.HpMaxPdus
import com.galvemex.mobilecore.device.sam.payload.SamRequestPayloadCreator
import com.galvemex.mobilecore.protocols.hp.HpRequest
import com.galvemex.mobilecore.protocols.hp.command.HpCommandType
import com.galvemex.mobilecore.utils.toUByteArray

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject

/**
 * Creates a singular or an array requests for objects that should be written
 *
 * @param payloadCreator is intended to help creating request payload including header
 */
class SamWriteHpRequestCreator @AssistedInject constructor(
  @Assisted private val hpMaxPdus: HpMaxPdus,
  private val payloadCreator: SamRequestPayloadCreator,
) {
  /**
   * Creates a singular object request.
   *
   * @param singularObject the singular object to be updated
   */
  internal fun createSingularObjectHpRequest(singularObject: SingularDeviceObject): HpRequest =
    HpRequest(
      hpCommandType = HpCommandType.WRITE_OBJECTS,
      data = payloadCreator.createSingularRequestPayload(singularObject),
    )

  /**
   * Creates multiple array requests for an array object.
   *
   * @param deviceObject the array object to be updated
   * @param startingAt the first position this object will be written at in its array
   */
  internal fun createArrayObjectHpRequest(
    deviceObject: ArrayDeviceObject<*>,
    startingAt: Int,
  ): List<HpRequest> {
    val requests = mutableListOf<HpRequest>()

    val deviceObjectId = deviceObject.id
    val singleObjectLenInBytes = deviceObjectId.serializedByteCount
    // Example: with hpMaxPdus.singleCommand 100 and 4-byte elements, (100 - 8) / 4 = 23 elements
    // fit per request.
    val maxObjectsPerRequest = getMaxObjectsPerRequest(singleObjectLenInBytes)

    // The whole array is serialized once and then sliced. Each element is assumed to take exactly
    // singleObjectLenInBytes bytes.
    val contentInUByteArray = deviceObject.serialize().toUByteArray()

    var leftOverObjectCount = deviceObject.content.size
    var indexOffset = 0
    // With 50 elements and 23 per request, this yields requests of 23, 23 and 4 elements at
    // startingAt, startingAt + 23 and startingAt + 46. Empty content yields an empty list.
    while (leftOverObjectCount > 0) {
      // will update this subset in one request
      val nextSubsetCount = minOf(leftOverObjectCount, maxObjectsPerRequest)
      require(nextSubsetCount > 0) { "Array element does not fit into a single request" }

      // indexOffset counts elements, so it is scaled to bytes here. The third chunk above starts
      // at byte 46 * 4 = 184.
      val fromByteIndex = indexOffset * singleObjectLenInBytes
      val uByteSubArray =
        contentInUByteArray.sliceArray(fromByteIndex until fromByteIndex + nextSubsetCount * singleObjectLenInBytes)

      requests.add(
        HpRequest(
          hpCommandType = HpCommandType.WRITE_ARRAY_OBJECTS_ELEMENTS,
          data = payloadCreator.createArrayRequestPayload(
            deviceObjectId,
            startingAt + indexOffset,
            nextSubsetCount,
            uByteSubArray,
          ),
        ),
      )
      leftOverObjectCount -= nextSubsetCount
      indexOffset += nextSubsetCount
    }
    return requests
  }

  /**
   * A zero length would divide by zero. In that case the limit falls back to 255 elements, the
   * most the single count byte can express.
   */
  private fun getMaxObjectsPerRequest(objectLength: Int): Int =
    objectLength
      // object length is not supposed to be 0, but might happen depending on DeviceObjectId generation scheme
      .takeIf { it > 0 }
      // 8 bytes of each request are reserved for headers
      ?.let { (hpMaxPdus.singleCommand - 8) / it }
      ?: MAX_OBJECTS_PER_REQUEST.toInt()

  private companion object {
    const val ARRAY_HEADER_SIZE = 5

    // Immediate Error Response = 0 bytes
    const val MAX_WRITE_CONFIRMATION_SIZE = 0

    // must not exceed UByte.MAX_VALUE, which is 255, since numberOfObjects is serialized into a single byte
    const val MAX_OBJECTS_PER_REQUEST = UByte.MAX_VALUE
  }
}
