/*
 * Connection error for invalid credits that keeps the received bytes and shows them as hex in its
 * message.
 */
package com.galvemex.mobilecore.protocols.errors

import com.galvemex.mobilecore.utils.toHexStr
import kotlin.UByteArray

data class FrogConnectionInvalidCreditsError(val creditsReceived: UByteArray)
    : FrogConnectionError() {
    override val message: String = "Connection failed because invalid credits received ${creditsReceived.toHexStr()}"
}
