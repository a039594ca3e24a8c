/*
 * Rejects decoded values whose length falls outside a given range, counting user-perceived
 * characters rather than UTF-16 units.
 */
package com.galvemex.mobilesdk.common.broadcastaudio.elements

import com.galvemex.mobilesdk.common.broadcastaudio.errors.InvalidLengthException

public abstract class RestrictedLengthBauString(
    encodedValue: String,
    element: String,
    lengthRange: IntRange,
) : BauString(encodedValue, element) {
    public val length: Int

    init {
        val iterator = java.text.BreakIterator.getCharacterInstance()
        iterator.setText(value)

        var count = 0
        // Each step moves to the next grapheme boundary, so a letter with a combining accent
        // counts once and an empty value counts 0.
        while (iterator.next() != java.text.BreakIterator.DONE) {
            count++
        }
        length = count

        if (length !in lengthRange) {
            throw InvalidLengthException("element $value not in range $lengthRange.")
        }
    }
}
