/*
 * Checks digit strings: a format test, then an inclusive range test on the parsed Long.
 */
package com.galvemex.mobileapps.userinterface.usage.utils

import java.util.regex.Pattern

object NumberMatcher {
    fun isValidLongNumber(input: String): Boolean {
        // Matches empty text, or 1 to 19 digits not starting with 0, so "0" fails.
        val regex = "^$|^(?!^0)\\d{1,19}\$"
        val pattern = Pattern.compile(regex)
        val matcher = pattern.matcher(input)
        return matcher.matches()
    }

    fun checkNumberInRange(number: String, startRange: Long, endRange: Long): Boolean {
        if (number.isEmpty()) {
            return false
        }
        val longNumber = number.toLongOrNull() ?: return false
        return longNumber in startRange..endRange
    }
}
