/*
 * Adds a strict UTF-8 check on top of the length rule, run after the parent init blocks have
 * decoded and measured the value.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidFormatException
import java.nio.ByteBuffer
import java.nio.charset.CharacterCodingException
import java.nio.charset.CodingErrorAction
import kotlin.text.Charsets

public abstract class HumanReadableBauString(encodedValue: String, element: String, lengthRange: IntRange) :
    RestrictedLengthBauString(encodedValue, element, lengthRange) {
    init {
        val decoder = Charsets.UTF_8.newDecoder().apply {
            onMalformedInput(CodingErrorAction.REPORT)
            onUnmappableCharacter(CodingErrorAction.REPORT)
        }

        try {
            // This decoder reports bad input instead of replacing it, and it checks every decoded
            // byte, including any after a zero terminator that value dropped; the decoded result
            // is discarded.
            decoder.decode(ByteBuffer.wrap(decodedBytes.toByteArray())).toString()
        } catch (e: CharacterCodingException) {
            throw InvalidFormatException("Element '$element' contains non-readable or invalid binary data.")
        }
    }
}
