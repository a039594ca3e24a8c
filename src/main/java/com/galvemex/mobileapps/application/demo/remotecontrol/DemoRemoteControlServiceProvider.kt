package com.galvemex.mobileapps.application.demo.remotecontrol

import com.galvemex.mobileapps.application.demo.DemoModeStateHolder
import javax.inject.Inject
import javax.inject.Singleton

/**
 * Provides the demo remote control service, backed by the current demo mode state.
 */
@Singleton
class DemoRemoteControlServiceProvider @Inject constructor(stateHolderFactory: DemoModeStateHolder.Factory) {

    /**
     * One state holder is built for this singleton; State's constructor is passed as the builder.
     */
    private val stateHolder = stateHolderFactory.build(DemoRemoteControlService::State)

    suspend fun getStartedService(): DemoRemoteControlService {
        // Each call wraps whatever state the holder returns at that moment in a new service.
        val state = stateHolder.getCurrentState()

        return DemoRemoteControlService(state)
    }
}
