/*
 * Singleton that turns the current demo mode state into a freshly built DemoMonitoringService on
 * request.
 */
package com.galvemex.mobileapps.application.demo.monitoring

import com.galvemex.mobileapps.application.demo.DemoModeStateHolder

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DemoMonitoringServiceProvider
    @Inject
    constructor(
        stateHolderFactory: DemoModeStateHolder.Factory,
    ) {
        private val stateHolder =
            stateHolderFactory.build { state ->
                DemoMonitoringService.State(demoModeInfo = state)
            }

        // Each call builds a new service. Its flows capture demo values at construction, so a
        // changed demo state is only seen through another call.
        suspend fun getStartedService(): DemoMonitoringService {
            val state = stateHolder.getCurrentState()
            return DemoMonitoringService(state = state)
        }
    }
