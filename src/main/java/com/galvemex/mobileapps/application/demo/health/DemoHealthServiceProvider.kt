/*
 * Singleton that turns the current demo mode state into a freshly built DemoHealthService on
 * request.
 */
package com.galvemex.mobileapps.application.demo.health

import com.galvemex.mobileapps.application.demo.DemoModeStateHolder

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DemoHealthServiceProvider
    @Inject
    constructor(
        stateHolderFactory: DemoModeStateHolder.Factory,
    ) {
        private val stateHolder =
            stateHolderFactory.build { state ->
                DemoHealthService.State(demoModeInfo = state)
            }

        // Each call builds a new service. Its flows hold values fixed at construction, so later
        // demo-state changes are only seen through another call.
        suspend fun getStartedService(): DemoHealthService {
            val state = stateHolder.getCurrentState()
            return DemoHealthService(state = state)
        }
    }
