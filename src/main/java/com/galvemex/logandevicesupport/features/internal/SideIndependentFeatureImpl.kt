/*
 * Derives one shared FeatureState for features that are handled the same on every device in the
 * set, using device support and connection events. onDeviceConnected first runs the parent's
 * handling and then rebuilds the state from scratch in updateFeatureState. onDeviceDisconnected
 * only re-evaluates availability, and it never lifts a NOT_SUPPORTED state. Subclasses shape the
 * result through the two dependency flags and activeProgramInstance. They also supply samObjectIds
 * for the support check and receive read values through setResult.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.getDeviceIoInstance
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.features.model.programService.ProgramInstance
import com.galvemex.logandevicesupport.requiredInterface.DeviceConnectionState
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

internal abstract class SideIndependentFeatureImpl<ResultType>(protected val devices: Set<LDSDevice>) : FeatureImpl<FeatureState>(devices), SideIndependentFeature, Sam<ResultType> {

    /**
     * When true, disconnect events leave featureStates untouched, so the state only changes
     * through updateFeatureState.
     */
    open val dependsOnSupportedAdjustments: Boolean = false

    open val dependentOnActiveProgram: Boolean = false

    /**
     * Only the disconnect path consults this. updateFeatureState reports NOT_AVAILABLE for
     * program-dependent features even when an instance is set.
     */
    open var activeProgramInstance: ProgramInstance? = null

    override val featureStates: Observable<FeatureState> = Observable(FeatureState.NOT_SUPPORTED)

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        // Support does not depend on connection, so a NOT_SUPPORTED state is kept. For example, if
        // one device stays connected and a program is set, the result is AVAILABLE.
        if (featureStates.value != FeatureState.NOT_SUPPORTED && !dependsOnSupportedAdjustments) {
            if (deviceConnectionState.any() { (_, checkedDeviceConnection) -> checkedDeviceConnection == DeviceConnectionState.CONNECTED } &&
                (!dependentOnActiveProgram || activeProgramInstance != null)
            ) {
                featureStates.value = FeatureState.AVAILABLE
            } else {
                featureStates.value = FeatureState.NOT_AVAILABLE
            }
        }
    }

    override fun onDeviceConnected(device: LDSDevice) {
        super.onDeviceConnected(device)
        updateFeatureState()
    }

    protected open fun updateFeatureState() {
        // A single device lacking the samObjectIds ends the check with NOT_SUPPORTED, so the
        // feature is supported only if every device in the set supports it.
        devices.forEach { checkedDevice ->
            if (!getDeviceIoInstance().supportsFeature(
                    checkedDevice,
                    samObjectIds
                )
            ) {
                featureStates.value = FeatureState.NOT_SUPPORTED
                return
            }
        }
        if (dependentOnActiveProgram) {
            featureStates.value = FeatureState.NOT_AVAILABLE
            return
        }
        if (deviceConnectionState.any() { (_, checkedDeviceConnection) -> checkedDeviceConnection == DeviceConnectionState.CONNECTED }) {
            featureStates.value = FeatureState.AVAILABLE
        } else {
            featureStates.value = FeatureState.NOT_AVAILABLE
        }
    }

    internal open fun setResult(device: LDSDevice, result: ResultType) {
        getDeviceIoInstance().privacyLogger.debug(getTAG(this), toPublic("Set result $result"))
    }
}
