/*
 * Builds demo configuration services whose State comes from one holder, created once by the
 * factory, with each State made from the current demo mode info.
 */
package com.galvemex.mobileapps.application.demo.configuration

import com.galvemex.mobileapps.application.demo.DemoModeStateHolder
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DemoConfigServiceProvider
    @Inject
    constructor(
        stateHolderFactory: DemoModeStateHolder.Factory,
    ) {
        private val stateHolder =
            stateHolderFactory.build { demoModeInfo ->
                DemoConfigService.State(
                    demoModeInfo = demoModeInfo,
                )
            }

        // Each call returns a new service built on the holder's current State.
        suspend fun getStartedService(): DemoConfigService {
            val state = stateHolder.getCurrentState()

            return DemoConfigService(state = state)
        }
    }
