/*
 * Formats a 16-byte array as a GUID string of five dash-separated hex groups with 8, 4, 4, 4 and
 * 12 digits. The first three groups, bytes 0–3, 4–5 and 6–7, are written with their bytes
 * reversed. The last two groups, bytes 8–9 and 10–15, keep their byte order.
 */
package com.galvemex.nativemonitoring.common.internal.extensions

import com.galvemex.nativemonitoring.common.MonitoringError
import java.nio.ByteBuffer
import java.nio.ByteOrder

private const val GUID_ARRAY_LENGTH = 16

internal fun ByteArray.getGuid(): Result<String> {
    // Any other length returns a failure instead of throwing.
    if (size != GUID_ARRAY_LENGTH) {
        return Result.failure(MonitoringError.Internal("ByteArray length $size different from the expected $GUID_ARRAY_LENGTH!"))
    }

    val input1part = this.sliceArray(0..3).sortAndJoinToString(ByteOrder.LITTLE_ENDIAN)

    val input2part = this.sliceArray(4..5).sortAndJoinToString(ByteOrder.LITTLE_ENDIAN)

    val input3part = this.sliceArray(6..7).sortAndJoinToString(ByteOrder.LITTLE_ENDIAN)

    val input4part = this.sliceArray(8..9).sortAndJoinToString(ByteOrder.BIG_ENDIAN)

    val input5part = this.sliceArray(10..15).sortAndJoinToString(ByteOrder.BIG_ENDIAN)

    return Result.success(
        listOf(
            input1part,
            input2part,
            input3part,
            input4part,
            input5part
        ).joinToString(separator = "-")
    )
}

@OptIn(ExperimentalStdlibApi::class)
private fun ByteArray.sortAndJoinToString(order: ByteOrder): String {
    return this.map {
        ByteBuffer.wrap(byteArrayOf(it)).order(order)
        it.toHexString()
    }
        .let { list ->
            if (order == ByteOrder.LITTLE_ENDIAN) {
                list.reversed()
            } else {
                list
            }
        }.joinToString(separator = "")
}
