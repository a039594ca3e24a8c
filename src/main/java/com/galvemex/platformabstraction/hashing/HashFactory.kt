package com.galvemex.platformabstraction.hashing

import android.util.Base64
import java.security.MessageDigest

class HashFactory {

    /**
     * Creates a 256 bit hash.
     *
     * @param message the input message to hash.
     *
     * @return the hashed message.
     */
    fun hash256(message: ByteArray): String {
        val md = MessageDigest.getInstance("SHA-256")
        val hash = md.digest(message)
        // A 32-byte digest becomes 44 Base64 characters, plus the trailing newline DEFAULT
        // appends.
        return Base64.encodeToString(hash, Base64.DEFAULT)
    }
}
