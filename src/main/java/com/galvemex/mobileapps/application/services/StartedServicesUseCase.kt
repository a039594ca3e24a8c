/*
 * Exposes whether any service manager currently has a started service.
 */
package com.galvemex.mobileapps.application.services

import kotlinx.coroutines.flow.StateFlow

public interface StartedServicesUseCase {
    public val anyServiceStarted: StateFlow<Boolean>
}
