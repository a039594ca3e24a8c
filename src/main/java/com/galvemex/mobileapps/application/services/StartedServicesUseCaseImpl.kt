/*
 * Forwards to the companion-level ServiceManagerImpl.anyServiceStarted, so every instance reports
 * the same shared state.
 */
package com.galvemex.mobileapps.application.services

import javax.inject.Inject

import kotlinx.coroutines.flow.StateFlow

internal class StartedServicesUseCaseImpl @Inject constructor() : StartedServicesUseCase {
    override val anyServiceStarted: StateFlow<Boolean>
        get() = ServiceManagerImpl.anyServiceStarted
}
