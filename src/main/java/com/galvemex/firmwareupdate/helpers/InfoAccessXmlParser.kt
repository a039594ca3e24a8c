/*
 * Parses an XML string on the injected dispatcher and returns the attribute maps of every start
 * tag with a given name, in document order. Errors are not thrown to the caller; they come back as
 * a failed Result.
 */
package com.galvemex.firmwareupdate.helpers

import java.nio.charset.Charset

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory

@Suppress("TooGenericExceptionCaught")
class InfoAccessXmlParser(
    private val charset: Charset = Charsets.UTF_8,
    private val dispatcher: CoroutineDispatcher = Dispatchers.Default
) {
    suspend fun getAttributesOfTag(
        xml: String,
        tag: String
    ): Result<List<Map<String, String>>> = withContext(dispatcher) {
        try {
            val parser = XmlPullParserFactory.newInstance().newPullParser()
            // The string is encoded with the chosen charset, and the parser is given the same
            // charset name, so non-ASCII text decodes back unchanged.
            parser.setInput(xml.byteInputStream(charset), charset.name())
            // Collect the attributes of every occurrence of the requested tag
            val result = mutableListOf<Map<String, String>>()
            var eventType = parser.eventType
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Tag names are compared exactly and case-sensitively. A matching tag with no
                // attributes still adds an empty map.
                if (eventType == XmlPullParser.START_TAG && parser.name == tag) {
                    result.add(getAttributes(parser))
                }
                eventType = parser.next()
            }
            Result.success(result)
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    private fun getAttributes(attributes: XmlPullParser): Map<String, String> =
        buildMap {
            for (i in 0 until attributes.attributeCount) {
                put(attributes.getAttributeName(i), attributes.getAttributeValue(i))
            }
        }
}
