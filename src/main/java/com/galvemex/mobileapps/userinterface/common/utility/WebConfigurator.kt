/*
 * Reads the environment URL prefix from an XML asset bundled with the app and falls back to "dev"
 * when it cannot be read. getEnvironmentPrefix opens the asset and parses it with a
 * namespace-aware pull parser. It then takes the urlPrefix attribute of the first start tag. Each
 * outcome is logged through the supplied PlatformLogger, and the finally block closes the stream
 * whenever it was opened.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context
import com.galvemex.mobileapps.platformabstraction.LogLevel
import com.galvemex.mobileapps.platformabstraction.PlatformLogger
import java.io.InputStream
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

class WebConfigurator {
    companion object {

        fun getEnvironmentPrefix(
            context: Context,
            platformLogger: PlatformLogger
        ): String {
            // This default is returned when the first event is not a start tag or when any
            // exception is thrown.
            var environmentPrefix = "dev"
            var xmlInputStream: InputStream? = null
            try {
                platformLogger.log(
                    LogLevel.VERBOSE,
                    "WebConfigurator: Reading environment prefix from WebConfigurator.xml"
                )
                xmlInputStream =
                    context.assets.open("EmbeddedResources/Configurator/WebConfigurator.xml")
                val factory: XmlPullParserFactory = XmlPullParserFactory.newInstance()
                factory.isNamespaceAware = true
                val parser: XmlPullParser = factory.newPullParser()
                parser.setInput(xmlInputStream, "UTF-8")
                // Only the first event after the document start is checked, so the root element
                // must come first for its attribute to be read.
                if (parser.next() == XmlPullParser.START_TAG) {
                    // A null namespace means the attribute is looked up by its plain name.
                    environmentPrefix = parser.getAttributeValue(null, "urlPrefix")

                    platformLogger.log(
                        LogLevel.VERBOSE,
                        "WebConfigurator: Success reading environment prefix from WebConfigurator.xml: " + environmentPrefix
                    )
                } else platformLogger.log(
                    LogLevel.WARNING,
                    "WebConfigurator: Start tag in xml file not found, returning test environment"
                )
            } catch (e: Exception) {
                // Any failure, such as a missing asset or a parse error, is logged at error level
                // and leaves the default prefix in place.
                platformLogger.log(
                    LogLevel.ERROR,
                    "WebConfigurator: Failed reading environment prefix, returning test environment. Error: " + e.message
                )
            } finally {
                xmlInputStream?.close()
            }
            return environmentPrefix
        }
    }
}
