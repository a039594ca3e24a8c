package com.galvemex.mobileapps.userinterface.analytics

import java.security.GeneralSecurityException

/**
 * Simple abstraction of an encoder and decoder
 */
interface FileEncoder<IN, OUT> {
    /**
     * Encode a given object
     *
     * @param original The object to be encoded
     * @return The encoded version
     */
    @Throws(GeneralSecurityException::class)
    fun encode(original: IN): OUT

    /**
     * Decode a given object
     *
     * @param encoded The encoded object which should be decoded
     * @return The decoded version of the object
     */
    @Throws(GeneralSecurityException::class)
    fun decode(encoded: OUT): IN
}
