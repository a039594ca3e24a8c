/*
 * Builds the headers for web requests and a lowercase, hyphenated locale tag.
 */
package com.galvemex.mobileapps.userinterface.common.utility

import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.requiredinterface.AuthenticationService

import java.util.Locale

import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders

class WebUtils(
    private val authenticationService: AuthenticationService,
    private val webSecretConfigurator: WebSecretConfigurator,
    private val webConfigurator: WebConfigurator
) {

    /**
     * Each call asks the configurator for the API key of the current environment and the
     * authentication service for a token. The anonymous flag is passed straight through.
     */
    suspend fun getHeaders(anonymous: Boolean = false): Headers =
        mapOf(
            "Content-Type" to "application/json",
            "apikey" to webSecretConfigurator.getApiKey(webConfigurator.environmentType),
            "Authorization" to authenticationService.getToken(anonymous = anonymous)
        ).toHeaders()

    companion object {

        /** Returns the current locale string in lowercase and with hyphen separators (e.g. "nl-nl" instead of "nl_NL") */
        val currentLocale: String
            get() = Locale.getDefault()
                .toString()
                .lowercase(locale = Locale.getDefault())
                .replace(oldValue = "_", newValue = "-")
    }
}
