package com.galvemex.mobileapps.userinterface.analytics

/**
 * [FileEncoder] encoder/decoder that converts [String]s into [ByteArray]s, using UTF-8.
 */
object Utf8FileEncoder : FileEncoder<String, ByteArray> {
    override fun encode(original: String): ByteArray =
        original.toByteArray(Charsets.UTF_8)

    /**
     * Malformed UTF-8 bytes become replacement characters instead of throwing.
     */
    override fun decode(encoded: ByteArray): String =
        encoded.decodeToString()
}
