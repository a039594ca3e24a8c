/*
 * Decodes a Base64 element once at construction, keeping both the raw bytes and the text before
 * the first zero byte, so subclasses can validate either in their own init blocks.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import kotlin.text.Charsets

@OptIn(ExperimentalEncodingApi::class)
public abstract class BauString(public val encodedValue: String, public val element: String) {
    public val value: String
    public val decodedBytes: List<Byte>
        
    init {
        try {
            val bytes = Base64.decode(encodedValue)
            value = decodeNullTerminatedString(bytes)
            decodedBytes = bytes.toList()
        }
        catch (e: Exception) {
            // Any decoding failure, including bad Base64, is rethrown as InvalidFormatException
            // naming the element.
            throw InvalidFormatException("Error decoding $element: ${e.message}")
        }
    }

    private fun decodeNullTerminatedString(bytes: ByteArray): String {
        val nullIdx = bytes.indexOf(0x00)

        // Bytes with no zero are decoded in full; invalid UTF-8 is replaced here rather than
        // rejected.
        return String(bytes, 0, if (nullIdx==-1) bytes.size else nullIdx, Charsets.UTF_8)
    }
}
