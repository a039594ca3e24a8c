package com.galvemex.mobilecore.device.infodb.parsers

/**
 * Parsed content of a <code>SecurityInfo.xml</code> response of an info request.
 */
data class SecurityInfo(
    val authorizationLevel: AuthorizationLevel
)
