package com.galvemex.health.component.service.sync

import com.galvemex.health.cache.FetchGroup
import com.galvemex.health.device.samaccess.SamReadRequestPointer
import com.galvemex.health.extensions.divided
import com.galvemex.health.features.internal.HealthFeature

/**
 * Reads the device rolling logs data of [feature] from SAM, if [group] contains that feature.
 *
 * It normalizes the requests to the logs in SAM as the request cannot be bigger than a predefined size (chunk)
 *
 * @return the read data, or an empty [List] if [group] does not contain [feature]
 */
internal suspend fun <T> FetchGroup.readHealthData(
    feature: HealthFeature,
    maxRequestSize: Int,
    readOperation: suspend (SamReadRequestPointer) -> List<T>
): List<T> {
    // The sequence numbers are converted before the feature check, so this runs even when the
    // result is thrown away.
    val requests = seqNumbers.toArrayContext()
    return groupElements
        .firstOrNull { it == feature }
        ?.let {
            // Reads are issued only when the group contains the feature; otherwise no request
            // reaches SAM and the result is empty.
            requests.readByChunks(
                maxRequestSize
            ) { pointer -> readOperation(pointer) }
        } ?: emptyList()
}

/**
 * Reads the data of the provided request list grouping it by portions of a [size].
 * @return a [List] of type [T]
 */
internal suspend fun <T> List<SamReadRequestPointer>.readByChunks(
    size: Int,
    transform: suspend (SamReadRequestPointer) -> List<T>
): List<T> = mutableListOf<T>().apply {
    // Chunks are read one after another in request order, so the results keep that order. A
    // failing read ends the call, and earlier results are lost.
    normalizeRequests(this@readByChunks, size).forEach { request ->
        transform(request).also {
            addAll(it)
        }
    }
}

/**
 * Normalizes the requests by dividing each of them into chunks of [perChunk].
 * @return a [List] of the divided [SamReadRequestPointer]s
 */
internal fun normalizeRequests(contexts: List<SamReadRequestPointer>, perChunk: Int): List<SamReadRequestPointer> =
    mutableListOf<SamReadRequestPointer>().apply {
        contexts.forEach {
            // Each pointer is split on its own, so a chunk never spans two input pointers. Empty
            // input gives an empty list.
            addAll(it.divided(perChunk))
        }
    }
