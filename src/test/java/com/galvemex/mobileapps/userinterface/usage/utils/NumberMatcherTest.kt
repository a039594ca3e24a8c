package com.galvemex.mobileapps.userinterface.usage.utils

import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

// The health goal field takes up to 19 digits and reports a goal outside the range as empty
class NumberMatcherTest {

    @Test
    fun nineteenDigitsAboveTheLongRangeAreOutOfRange() {
        val typed = "9999999999999999999"
        assertTrue(NumberMatcher.isValidLongNumber(typed))
        assertFalse(NumberMatcher.checkNumberInRange(typed, 1, 100000))
    }
}
