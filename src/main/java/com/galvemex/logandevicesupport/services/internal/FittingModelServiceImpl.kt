/*
 * Exposes whether a fitting can be applied, and forwards fitting requests to one fitting-info
 * application feature that is registered with the base service. The canApplyFitting flag starts
 * false. It is raised on a device connection when that feature's state value is AVAILABLE, and it
 * is dropped on any disconnect. applyFitting passes requests through whatever the flag's value.
 */
package com.galvemex.logandevicesupport.services.internal

import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.common.LDSResult
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.internal.FeatureImpl
import com.galvemex.logandevicesupport.features.internal.FeatureProvider
import com.galvemex.logandevicesupport.features.internal.FittingInfoApplicationFeatureImpl
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionStateProvider
import com.galvemex.logandevicesupport.services.FittingInfos
import com.galvemex.logandevicesupport.services.FittingModelService
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

internal class FittingModelServiceImpl(
    deviceConnectionStateProvider: DeviceConnectionStateProvider
) : LDSServiceImpl(deviceConnectionStateProvider), FittingModelService {

    /**
     * Nothing here sets this back to false on connect, so once raised it stays true until
     * onDisconnected runs.
     */
    override val canApplyFitting: Observable<Boolean> = Observable(false)

    /**
     * Registered through addFeature during construction, so the base service manages it with its
     * other features. The cast throws ClassCastException if the provider returns another type.
     */
    private val fittingInfoApplicationFeature: FittingInfoApplicationFeatureImpl =
        addFeature(FeatureProvider.getFittingInfoApplicationFeature(
            devices,
            deviceConnectionStateProvider.serviceIdentifier
        ) ) as FittingInfoApplicationFeatureImpl

    override fun applyFitting(fittingInfos: FittingInfos, completion: (LDSResult<Unit>) -> Unit) {
        deviceIoInstance.privacyLogger.debug(this.getTAG(), "FittingModelService.applyFitting".toPublic())
        this.fittingInfoApplicationFeature.applyFitting(fittingInfos, completion)
    }

    override fun updateFeatureValuesOnConnected(device: LDSDevice) {
        deviceIoInstance.privacyLogger.debug(this.getTAG(), "ADS Service - Connected to $device ".toPublic())
        if (this.fittingInfoApplicationFeature.featureStates.value == FeatureState.AVAILABLE) {
            this.canApplyFitting.value = true
        }
    }

    /**
     * The base disconnect handling runs first, then the single flag is cleared for whichever
     * device disconnects, even if another device is still connected.
     */
    override fun onDisconnected(device: LDSDevice) {
        super.onDisconnected(device)
        this.canApplyFitting.value = false
    }
}
