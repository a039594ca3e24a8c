/*
 * Routes service calls to a real or a demo ServiceManager, depending on whether demo mode is
 * enabled. A StateFlow in GlobalScope follows the demo-mode flag and holds the chosen manager. It
 * starts with the real manager before the flag's first value arrives. Flows from
 * serviceStartingFlow track that choice and move to the other manager when the mode changes.
 * whileStarted uses whichever manager is current at the moment it is called.
 */
package com.galvemex.mobileapps.application.services

import com.galvemex.mobileapps.application.DemoService
import com.galvemex.mobileapps.application.demo.isDemoModeEnabledStateFlow
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn

class SwitchingServiceManager<PROPERTIES, ACTIONS> @AssistedInject constructor(
    demoService: DemoService,
    @Assisted(REAL_ID) realServiceManager: ServiceManager<PROPERTIES, ACTIONS>,
    @Assisted(DEMO_ID) demoServiceManager: ServiceManager<PROPERTIES, ACTIONS>,
) : ServiceManager<PROPERTIES, ACTIONS> {
    /**
     * Shared eagerly in GlobalScope, so it keeps following the demo flag for as long as the
     * process runs, whether or not anyone collects it.
     */
    private val currentServiceManager: StateFlow<ServiceManager<PROPERTIES, ACTIONS>> = demoService
        .isDemoModeEnabledStateFlow(GlobalScope)
        .map { isDemoModeEnabled ->
            if (isDemoModeEnabled) {
                demoServiceManager
            } else {
                realServiceManager
            }
        }
        .stateIn(GlobalScope, SharingStarted.Eagerly, realServiceManager)

    @OptIn(ExperimentalCoroutinesApi::class)
    override fun <T> serviceStartingFlow(
        getFlow: PROPERTIES.() -> Flow<T>,
    ): Flow<T> = flow {
        // The manager is read when the flow is collected, not when it is built. A demo mode change
        // during collection switches the running flow to the newly chosen manager.
        emitAll(
            currentServiceManager.flatMapLatest { it.serviceStartingFlow(getFlow) }
        )
    }

    /**
     * The manager is read once, so a demo mode change while performActions runs does not move this
     * call to the other manager.
     */
    override suspend fun <T> whileStarted(performActions: suspend ACTIONS.() -> T): T =
        currentServiceManager.value.whileStarted(performActions)

    @AssistedFactory
    interface Factory<PROPERTIES, ACTIONS> {
        fun create(
            @Assisted(REAL_ID) realServiceManager: ServiceManager<PROPERTIES, ACTIONS>,
            @Assisted(DEMO_ID) demoServiceManager: ServiceManager<PROPERTIES, ACTIONS>,
        ): SwitchingServiceManager<PROPERTIES, ACTIONS>
    }

    companion object {
        /**
         * Qualifiers that tell Dagger which assisted argument is the real manager and which is the
         * demo one. The constructor and the factory must use the same pair.
         */
        internal const val REAL_ID = "real"
        internal const val DEMO_ID = "demo"
    }
}
