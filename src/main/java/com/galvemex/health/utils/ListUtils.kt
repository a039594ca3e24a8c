package com.galvemex.health.utils

import kotlin.math.min

/**
 * Splits into chunks of partitionSize, with a shorter last chunk: five items with size 2 give
 * sizes 2, 2 and 1.
 */
fun <T> List<T>.partition(partitionSize: Int): List<List<T>> {
    require(partitionSize >= 1) { "Partition size must be at least 1" }
    val source = toMutableList()
    val count = source.size
    return (0 until count step partitionSize).map { chunkStart ->
        val chunkEnd = min(chunkStart + partitionSize, count)
        // Each chunk is a view over a single shared copy, so later changes to the receiver do not
        // affect it.
        source.subList(chunkStart, chunkEnd)
    }
}
