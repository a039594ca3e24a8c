/*
 * Collects, on the given dispatcher, the attributes of every start tag with a given name in an XML
 * string, using a non-namespace-aware pull parser, one map per tag in document order.
 */
package com.galvemex.nativemonitoring.common.internal.infodb

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader

internal class InfoAccessXmlParser(private val defaultDispatcher: CoroutineDispatcher) {

    suspend fun getAttributesOfTags(
        xml: String,
        tag: String
    ): Result<List<Map<String, String>>> =
        withContext(defaultDispatcher) {
            // Malformed XML throws from next() and becomes a failed Result, and any matches
            // collected so far are discarded.
            runCatching {
                // Blank input returns an empty list without creating a parser.
                if (xml.isBlank()) return@runCatching emptyList()
                val results = mutableListOf<Map<String, String>>()
                val factory = XmlPullParserFactory.newInstance().apply { isNamespaceAware = false }
                val parser = factory.newPullParser().apply { setInput(StringReader(xml)) }

                var eventType = parser.eventType
                while (eventType != XmlPullParser.END_DOCUMENT) {
                    // Names compare exactly, including any prefix, since namespaces are off.
                    if (eventType == XmlPullParser.START_TAG && parser.name == tag) {
                        val attributes = buildMap {
                            repeat(parser.attributeCount) { i ->
                                put(parser.getAttributeName(i), parser.getAttributeValue(i))
                            }
                        }
                        results.add(attributes)
                    }
                    eventType = parser.next()
                }
                results
            }
        }
}
