package com.galvemex.health.extensions

import androidx.annotation.VisibleForTesting
import com.galvemex.communicationtypes.controller.StructureType
import com.galvemex.communicationtypes.deviceobject.ArrayDeviceObject
import com.galvemex.communicationtypes.deviceobject.SingularDeviceObject
import com.galvemex.health.device.internal.HCHealthDevice
import com.galvemex.health.device.samaccess.SamReadRequest
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.device.samaccess.readObjectInBackground
import com.galvemex.health.exception.DeviceCommunicationException
import com.galvemex.health.exception.toDeviceCommunicationException
import kotlin.math.ceil
import kotlin.math.roundToInt

/**
 * Executes this [SamReadRequest], running in the background, and returns the read singular value.
 * For array values use [readArrayInBackground].
 *
 * @param device device from which the request has been requested.
 *
 * @return T the requested data.
 *
 * @throws DeviceCommunicationException if reading the object failed.
 */
@Throws(DeviceCommunicationException::class)
internal suspend inline fun <reified T : StructureType> SamReadRequest.readSingularInBackground(
    device: HCHealthDevice
): T =
    (device.samAccess
        .readObjectInBackground(this)
        .getOrElse { throw it.toDeviceCommunicationException(device) } as SingularDeviceObject)
        .content as T

/**
 * Executes this [SamReadRequest], running in the background, and returns the read array value.
 * For singular values use [readSingularInBackground],
 * Elements that cannot be cast to the required type [T] are skipped.
 *
 * @param device device from which the request has been requested.
 *
 * @return T the requested data.
 *
 * @throws DeviceCommunicationException if reading the object failed.
 */
@Throws(DeviceCommunicationException::class)
internal suspend inline fun <reified T : StructureType> SamReadRequest.readArrayInBackground(
    device: HCHealthDevice
): List<T> =
    (device.samAccess
        .readObjectInBackground(this)
        .getOrElse { throw it.toDeviceCommunicationException(device) } as ArrayDeviceObject<*>)
        .content
        .mapNotNull { it as? T }

/**
 * Divide this pointer into a list of chunks and respective offsets.
 *
 * @param perChunk number of items per chunk
 *
 * @return List<SamReadRequestPointer> chunks with their offsets and counts
 */
internal fun SamReadRequestPointer.divided(perChunk: Int): List<SamReadRequestPointer> =
    (0 until getNumberOfChunks(count, perChunk)).map { chunk ->
        SamReadRequestPointer(
            offset = calculateChunkOffset(chunk, perChunk, basicOffset = offset),
            count = calculateChunkCount(chunk, perChunk, basicCount = count)
        )
    }

/**
 * Get number of chunks into which the request can be divided.
 *
 * @param count number of items in the request to devide in chunks.
 * @param maxCount max number of elements per chunk.
 *
 * @return Int the number of chunks needed to read across chunk boundaries.
 */
private fun getNumberOfChunks(count: Int, maxCount: Int) =
    ceil(count.toDouble() / maxCount).roundToInt()

/**
 * Calculates the maximum number of items in a chunk for read requests.
 *
 * @param chunkIndex Int index of the current chunk that spanns over chunk boundaries (0,1,2...)
 * @param chunkSize Int maximum number of items in a chunk.
 * @param basicCount Int total number of items the user wants to read.
 */
@VisibleForTesting
internal fun calculateChunkCount(chunkIndex: Int, chunkSize: Int, basicCount: Int) =
    (basicCount - (chunkIndex * chunkSize))
        .let { if (chunkSize >= it) it else chunkSize }

/**
 * Calculates the offset of the read chunk that spans over a buffer boundary.
 *
 * @param chunkIndex Int index of the current chunk that spanns over a chunk boundary (0,1,2...)
 * @param chunkSize Int maximum number of items per chunk to read.
 * @param basicOffset Int of the base offset for the start of the read operation.
 *
 * @return Int offset of the read chunk
 *
 */
private fun calculateChunkOffset(chunkIndex: Int, chunkSize: Int, basicOffset: Int) =
    (chunkIndex * chunkSize) + basicOffset
