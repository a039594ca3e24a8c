/*
 * Declares the self-fitting state that can be observed in addition to device properties.
 */
package com.galvemex.mobileapps.application.selffitting

import com.galvemex.mobileapps.application.devices.DeviceProperties
import com.galvemex.mobilesdk.services.common.FeatureState
import com.galvemex.mobilesdk.services.common.PairedDevice

import kotlinx.coroutines.flow.Flow

interface SelfFittingProperties : DeviceProperties {
    /**
     * AAS signal level state is kept per paired device, while OTC device-config state is one value
     * for the whole service.
     */
    val aasSignalLevelFeatureState: Flow<Map<PairedDevice, FeatureState>>
    val otcDeviceConfigFeatureState: Flow<FeatureState>
}
