/*
 * Builds HTTP request headers and exposes the device locale as a lowercase, hyphenated tag.
 * getHeaders first suspends to fetch an authorization token, anonymous or not. It then adds an API
 * key chosen by environment type and the user agent.
 */
package com.galvemex.mobileapps.patientinsights.utility

import com.galvemex.mobileapps.application.WebSecretConfigurator
import com.galvemex.mobileapps.application.api.UserAgent
import com.galvemex.mobileapps.patientinsights.WebConfigurator
import com.galvemex.mobileapps.patientinsights.auth.AuthTokenData
import com.galvemex.mobileapps.patientinsights.auth.AuthorizationApi
import java.util.Locale
import javax.inject.Inject
import okhttp3.Headers
import okhttp3.Headers.Companion.toHeaders

/**
 * NOT a UI class
 */
class WebUtils @Inject constructor(
    private val authorizationApi: AuthorizationApi,
    private val webSecretConfigurator: WebSecretConfigurator,
    private val webConfigurator: WebConfigurator,
    private val userAgent: UserAgent
) {

    suspend fun getHeaders(anonymous: Boolean = false): Headers {
        val token: AuthTokenData = authorizationApi.getAuthorizationToken(anonymous)
        // The Authorization value joins token type and access token with a space. For example,
        // type Bearer and token abc give "Bearer abc".
        val headers = mapOf(
            "Content-Type" to "application/json",
            "apikey" to webSecretConfigurator.getApiKey(webConfigurator.getEnvironmentType()),
            "Authorization" to "${token.tokenType} ${token.accessToken}",
            "User-Agent" to userAgent.toString(),
        )
        return headers.toHeaders()
    }

    companion object {

        /**
         * Locale en_US becomes en_us and then en-us. Lowercasing follows the default locale's
         * rules.
         */
        val currentLocale: String
            get() = Locale.getDefault().toString().lowercase(Locale.getDefault()).replace("_", "-")

    }

}
