/*
 * Supplies the demo-mode name from the name of the active emulation dataset.
 */
package com.galvemex.mobileapps.userinterface.demo

import com.galvemex.mobileapps.application.demo.DemoModeNameProvider
import com.galvemex.mobileapps.userinterface.EmulationDatasetService
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class DemoModeNameProviderImpl @Inject constructor(
    private val emulationDatasetService: EmulationDatasetService
) : DemoModeNameProvider {
    override fun getDemoModeName(): String {
        // Read on every call, so the name follows later setActiveDataset changes without any
        // caching here.
        return emulationDatasetService.activeDataset.name
    }
}
