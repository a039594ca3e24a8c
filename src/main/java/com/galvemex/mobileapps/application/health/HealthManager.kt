/*
 * Pairs the health flows with whileStarted, which runs a HealthActions block and returns its
 * value.
 */
package com.galvemex.mobileapps.application.health

interface HealthManager: HealthProperties {

    suspend fun <T> whileStarted(
        performActions: suspend HealthActions.() -> T,
    ): T
}
