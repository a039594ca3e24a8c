/*
 * Adapts the SDK hash factory to the common hashing API by delegating to the wrapped instance,
 * which only this module can construct.
 */
package com.galvemex.mobileapps.platformabstraction.hashing.impl

import com.galvemex.mobileapps.platformabstraction.HashFactory as CommonHashFactory
import com.galvemex.platformabstraction.hashing.HashFactory as HashFactorySdk

class HashFactory internal constructor(
    private val hashFactory: HashFactorySdk
) : CommonHashFactory() {

    override fun hash256(message: ByteArray?): String? {
        // A null message fails fast with IllegalArgumentException, so the SDK is never called with
        // null.
        if (message == null) {
            throw IllegalArgumentException("Message cannot be null")
        }
        return hashFactory.hash256(message)
    }

}
