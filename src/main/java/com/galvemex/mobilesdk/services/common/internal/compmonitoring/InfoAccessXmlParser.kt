package com.galvemex.mobilesdk.services.common.internal.compmonitoring

import java.io.IOException

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

internal class InfoAccessXmlParser(xml: String, charset: String = Charsets.UTF_8.name()) {

    private val parser = XmlPullParserFactory.newInstance().newPullParser().apply {
        setInput(xml.byteInputStream(charset(charset)), charset)
    }

    @Throws(IOException::class, XmlPullParserException::class)
    fun getAttributesOfTags(tag: String): Result<List<Map<String, String>>> {
        val attributesList = mutableListOf<Map<String, String>>()
        try {
            while (true) {
                // Each pass reads one tag event. nextTag throws when it meets text content or the
                // end of the document, and that is the only way the loop ends.
                parser.nextTag()
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == tag) {
                    attributesList.add(parser.getAttributes())
                }
            }
            // Reaching the end of the document is expected and ends the loop with an exception.
        } catch (e: XmlPullParserException) {
            // An exception at END_DOCUMENT counts as success. Any other parse error returns a
            // failure, and the attributes collected so far are dropped.
            if (parser.eventType != XmlPullParser.END_DOCUMENT) {
                return Result.failure(e)
            }
        }

        return Result.success(attributesList)
    }

    private fun XmlPullParser.getAttributes(): Map<String, String> = buildMap {
        // attributeCount is -1 when the parser is not on a start tag, so the map is empty in that
        // case.
        for (i in 0 until attributeCount) {
            put(getAttributeName(i), getAttributeValue(i))
        }
    }
}
