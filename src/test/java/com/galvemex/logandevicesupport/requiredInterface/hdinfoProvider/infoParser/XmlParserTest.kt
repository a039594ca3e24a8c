/*
 * Checks that XmlParser, with a logger that drops every message, finds the element or attribute it
 * looks for even when other elements come first.
 */
package com.galvemex.logandevicesupport.requiredInterface.hdinfoProvider.infoParser

import com.galvemex.logandevicesupport.requiredInterface.LogMessage
import com.galvemex.logandevicesupport.requiredInterface.MessageSeverity
import com.galvemex.logandevicesupport.requiredInterface.PrivacyLogger
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The product info items read past the elements that they do not look for. */
@RunWith(RobolectricTestRunner::class)
class XmlParserTest {

    private val parser = XmlParser(object : PrivacyLogger {
        override fun logMessage(severity: MessageSeverity, source: String, vararg message: LogMessage) = Unit
    })

    @Test
    fun `other elements before the one looked for are skipped`() {
        // The Range element comes first and is skipped, and the Nominal offset of 3 is returned.
        assertEquals(3, parser.parseAmbientBalanceInfo("<AmbientBalanceInfoMobile><Range min=\"0\"/><Nominal offset=\"3\"/></AmbientBalanceInfoMobile>"))
        // The first link element has no LinkTo attribute, so the parser moves on to the second and
        // returns that element's value.
        assertEquals("Fitting.Presets", parser.getLinkTo(
            "<HiDefinitionInfoMobile><EqualizerPresetsMobileLink/><EqualizerPresetsMobileLink LinkTo=\"Fitting.Presets\"/></HiDefinitionInfoMobile>",
            "EqualizerPresetsMobileLink",
        ))
    }
}
