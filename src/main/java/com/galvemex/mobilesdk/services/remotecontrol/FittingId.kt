/*
 * Holds a seconds count and an integer identifier, compared by value.
 */
package com.galvemex.mobilesdk.services.remotecontrol

import java.security.MessageDigest

data class FittingId (
    val seconds: Long,
    val identifier: Int
) {
    /** Identifies the fitting without revealing it: the SHA-256 of "seconds,identifier", in hex. */
    val hashId: String
        get() = MessageDigest.getInstance("SHA-256").digest("$seconds,$identifier".toByteArray())
            .joinToString("") { "%02x".format(it) }
}
