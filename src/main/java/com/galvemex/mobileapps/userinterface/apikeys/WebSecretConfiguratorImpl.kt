/*
 * Returns fixed API key, client id and client secret strings for each environment, plus a fixed
 * notification type list, to the WebSecretConfigurator base. Development and test share one client
 * id and secret but each has its own API key. Any other environment, or null, falls back to the
 * default values.
 */
package com.galvemex.mobileapps.userinterface.apikeys

import com.galvemex.mobileapps.application.EnvironmentType
import com.galvemex.mobileapps.application.WebSecretConfigurator
import javax.inject.Inject

class WebSecretConfiguratorImpl  @Inject constructor(): WebSecretConfigurator() {

    override fun getApiKey(environment: EnvironmentType?): String {
        return when(environment) {
            EnvironmentType.DEVELOPMENT -> "YOUR_DEVELOPMENT_API_KEY"
            EnvironmentType.TEST -> "YOUR_TEST_API_KEY"
            else -> "YOUR_API_KEY"
        }
    }

    override fun getClientId(environment: EnvironmentType?): String {
        return if(environment == EnvironmentType.DEVELOPMENT || environment == EnvironmentType.TEST) "YOUR_TEST_CLIENT_ID"
        else "YOUR_CLIENT_ID"
    }

    override fun getClientSecret(environment: EnvironmentType?): String {
        return if(environment == EnvironmentType.DEVELOPMENT || environment == EnvironmentType.TEST) "YOUR_TEST_CLIENT_SECRET"
        else "YOUR_CLIENT_SECRET"
    }

    /**
     * A new single-entry list is built on every call, so a caller that changes it does not affect
     * later calls.
     */
    override fun getNotificationTypes(): ArrayList<String> = arrayListOf("AsyncDS")
}
