/*
 * Implements SelfFittingManager by forwarding all work to a ServiceManager. Device management
 * comes from DevicesManagerDelegate, and each feature-state flow comes from serviceStartingFlow
 * reading that property from the started service.
 */
package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.devices.DevicesManager
import com.galvemex.mobileapps.application.devices.DevicesManagerDelegate
import com.galvemex.mobileapps.application.services.ServiceManager

class SelfFittingManagerImpl(
    private val serviceManager: ServiceManager<SelfFittingProperties, SelfFittingActions>
) : SelfFittingManager, DevicesManager by DevicesManagerDelegate(serviceManager) {

    override val aasSignalLevelFeatureState = serviceManager.serviceStartingFlow {
        aasSignalLevelFeatureState
    }

    override val otcDeviceConfigFeatureState = serviceManager.serviceStartingFlow {
        otcDeviceConfigFeatureState
    }

    /**
     * The block's result, including null when T is nullable, is returned unchanged from the
     * service manager.
     */
    override suspend fun <T> whileStarted(performActions: suspend SelfFittingActions.() -> T): T =
        serviceManager.whileStarted(performActions)

}
