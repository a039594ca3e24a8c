/*
 * Reads the AuthorizationLevel tag value from security info XML and converts it to an
 * AuthorizationLevel; a failed tag lookup stays a failed Result.
 */
package com.galvemex.mobilecore.device.infodb.parsers

import com.galvemex.mobilecore.device.infodb.InfoAccessXmlParserFactory

/**
 * Parser for device information of the category security.
 */
internal object SecurityInfoParser {
    private const val AUTHORIZATION_LEVEL_TAG = "AuthorizationLevel"

    internal suspend fun parseSecurityInfo(
        securityInfoXml: String,
        infoAccessXmlParserFactory: InfoAccessXmlParserFactory
    ): Result<AuthorizationLevel> =
        with(infoAccessXmlParserFactory.create(securityInfoXml)) {
            getValueOfTag(AUTHORIZATION_LEVEL_TAG).map {
                // A tag without a value is handed on as an empty string.
                AuthorizationLevel.from(it.orEmpty())
            }
        }
}
