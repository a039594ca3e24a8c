package com.galvemex.mobileapps.application.configuration

/**
 * The configuration of the hearing devices: its properties to observe, and its actions, called
 * while the service is started.
 */
interface ConfigurationManager : ConfigurationProperties {
    suspend fun <T> whileStarted(performActions: suspend ConfigurationActions.() -> T): T
}
