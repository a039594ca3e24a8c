package com.galvemex.mobileapps.application.services

import kotlinx.coroutines.flow.Flow

/**
 * A [ServiceManager] gives access to the service selected by the [SwitchingService] (demo mode
 * vs. real services). In-service methods are called via [whileStarted].
 *
 * Flows of the service properties are obtained via [serviceStartingFlow].
 */
public interface ServiceManager<PROPERTIES, ACTIONS> {

    /**
     * Calls the given [performActions] while the service is started.
     */
    public suspend fun <T> whileStarted(performActions: suspend ACTIONS.() -> T): T

    /**
     * Creates a flow which re-emits the values produced by the flow returned from the provided [getFlow].
     *
     * @see [whileStarted]
     */
    public fun <T> serviceStartingFlow(getFlow: PROPERTIES.() -> Flow<T>): Flow<T>
}
