/*
 * Checks that Version.sortVersionList orders dotted version strings part by part as numbers,
 * lowest first, rather than as text.
 */
package com.galvemex.mobileapps.communicationchannelmobilecore.impl.firmwareupdate

import org.junit.Assert.assertEquals
import org.junit.Test

class VersionTest {

    @Test
    fun versionsSortByTheNumbersOfTheirParts() {
        val sorted = Version.sortVersionList(listOf("2.10.0.0", "2.9.3.0", "10.0.0.1", "2.9.0.12", "2.9.0.2"))

        assertEquals(listOf("2.9.0.2", "2.9.0.12", "2.9.3.0", "2.10.0.0", "10.0.0.1"), sorted)
    }
}
