/*
 * Assisted-injection factory that builds an InfoAccessXmlParser for an XML string, decoding with
 * UTF-8 unless a charset is given.
 */
package com.galvemex.mobilecore.device.infodb

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import java.nio.charset.Charset
import kotlin.text.Charsets

@AssistedFactory
interface InfoAccessXmlParserFactory {
    fun create(
        @Assisted("xml") xml: String,
        @Assisted("charset") charset: Charset = Charsets.UTF_8
    ): InfoAccessXmlParser
}
