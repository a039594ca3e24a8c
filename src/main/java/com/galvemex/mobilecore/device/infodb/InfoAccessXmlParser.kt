/*
 * Reads one XML string with a pull parser, running the lookups on the injected dispatcher. Both
 * lookups move the same parser forward, so calls must follow document order. A tag that lies
 * before the current position is not found. getAttributesOfTag reads to the end, which leaves
 * nothing for later calls.
 */
package com.galvemex.mobilecore.device.infodb

import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import java.io.ByteArrayInputStream
import java.nio.charset.Charset
import javax.inject.Named
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import org.xmlpull.v1.XmlPullParserFactory

class InfoAccessXmlParser @AssistedInject constructor(
    @Assisted("xml") private val xml: String,
    @Assisted("charset") private val charset: Charset,
    @Named("DefaultDispatcher") private val dispatcher: CoroutineDispatcher
) {
    // The parser is shared, so each lookup continues from where the previous one stopped.
    private val parser: XmlPullParser = XmlPullParserFactory.newInstance().newPullParser().apply {
        val inputStream = ByteArrayInputStream(xml.toByteArray(charset))
        // The text is encoded with the charset and declared with that charset's name, so the bytes
        // decode the same way they were written.
        setInput(inputStream, charset.name())
    }

    /**
     * This gathers attributes from each matching start tag between the current position and the
     * end. For example, three item tags give a list of three maps.
     */
    suspend fun getAttributesOfTag(tag: String) = withContext(dispatcher) {
        try {
            buildList {
                while (parser.next() != XmlPullParser.END_DOCUMENT) {
                    if (parser.eventType == XmlPullParser.START_TAG && parser.name == tag) {
                        add(getAttributes(parser))
                    }
                }
            }.let { Result.success(it.toList()) }
        } catch (e: XmlPullParserException) {
            Result.failure(e)
        }
    }

    suspend fun getValueOfTag(tag: String) = withContext(dispatcher) {
        try {
            while (parser.next() != XmlPullParser.END_DOCUMENT) {
                if (parser.eventType == XmlPullParser.START_TAG && parser.name == tag) {
                    // nextText moves past the matching end tag, so the next lookup resumes after
                    // this element.
                    return@withContext Result.success(parser.nextText())
                }
            }
            // Reaching the end with no match returns success holding null, which differs from a
            // parse failure.
            Result.success(null)
        } catch (e: XmlPullParserException) {
            Result.failure(e)
        }
    }

    /**
     * If an attribute name repeats, associate keeps the last value.
     */
    private fun getAttributes(xmlPullParser: XmlPullParser): Map<String, String> =
        with(xmlPullParser) {
            (0 until attributeCount).associate { i ->
                getAttributeName(i) to getAttributeValue(i)
            }
        }
}
