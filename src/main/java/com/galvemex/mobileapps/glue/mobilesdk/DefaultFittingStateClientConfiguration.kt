/*
 * Supplies fixed fitting-state client settings to the SDK, set once in init: a total timeout of
 * 60, a per-request timeout of 30, a polling interval of 0.15 and an empty fitting-state URL. The
 * token configuration is an anonymous object with an empty server URL, credentials, scopes and
 * grant type, and its timeout equals the single timeout.
 */
package com.galvemex.mobileapps.glue.mobilesdk

import com.galvemex.mobilesdk.requiredinterface.FittingStateClientConfiguration
import com.galvemex.mobilesdk.requiredinterface.OAuth2ClientCredentialsTokenConfiguration

/**
 *  Implementation of [FittingStateClientConfiguration] for mSDK
 */
class DefaultFittingStateClientConfiguration: FittingStateClientConfiguration
{
    companion object {
        private const val TOTAL_TIME_OUT: Double = 60.0
        private const val SINGLE_TIME_OUT: Double = 30.0
        private const val POLLING_INTERVAL: Double = 0.15
    }

    override val tokenConfiguration: OAuth2ClientCredentialsTokenConfiguration

    override val totalTimeout: Double

    override val singleTimeout: Double

    // pollingInterval is the only var, so it can change after construction; the other values stay
    // fixed once init has run.
    override var pollingInterval: Double

    override val fittingStateUrl: String
    init {
        tokenConfiguration = getOauth2Token()
        totalTimeout = TOTAL_TIME_OUT
        singleTimeout = SINGLE_TIME_OUT
        pollingInterval = POLLING_INTERVAL
        fittingStateUrl = ""
    }

    private fun getOauth2Token(): OAuth2ClientCredentialsTokenConfiguration {
        return object : OAuth2ClientCredentialsTokenConfiguration {
            override val timeout: Double= SINGLE_TIME_OUT
            override val tokenServerUrl: String = ""
            override val clientID: String =""
            override val clientSecret: String=""
            override val scopes: String=""
            override val grantType :String = ""
        }
    }
}
