/*
 * Pairs self-fitting properties with a way to run a block of actions and return its result.
 */
package com.galvemex.mobileapps.application.selffitting

interface SelfFittingManager : SelfFittingProperties {

    suspend fun <T : Any?> whileStarted(performActions: suspend SelfFittingActions.() -> T): T

}
