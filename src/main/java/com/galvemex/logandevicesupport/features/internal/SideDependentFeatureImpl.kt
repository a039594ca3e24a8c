/*
 * Keeps a per-device state map, published through featureStates, that connect and disconnect
 * events update, with connect consulting deviceIoInstance about samObjectIds. Subclasses hook in
 * by overriding the connection callbacks, which they should chain through super, and setResult for
 * per-device results.
 */
package com.galvemex.logandevicesupport.features.internal

import com.galvemex.logandevicesupport.deviceIoInstance
import com.galvemex.logandevicesupport.device.LDSDevice
import com.galvemex.logandevicesupport.features.interfaces.FeatureState
import com.galvemex.logandevicesupport.getTAG
import com.galvemex.logandevicesupport.simplesam.Sam
import com.galvemex.logandevicesupport.utilities.Observable
import com.galvemex.logandevicesupport.utilities.toPublic

/**
 * Feature whose state is kept per device: a connected device that supports the feature's objects
 * is AVAILABLE, a disconnected one NOT_AVAILABLE, and one lacking the objects NOT_SUPPORTED.
 */
internal abstract class SideDependentFeatureImpl<ResultType>(protected val devices: Set<LDSDevice>) :
    FeatureImpl<Map<LDSDevice, FeatureState>>(devices), SideDependentFeature, Sam<ResultType> {

    /**
     * Starts empty, so a device that has never connected has no entry rather than a state.
     */
    override val featureStates: Observable<Map<LDSDevice, FeatureState>> = Observable(emptyMap())

    override fun onDeviceConnected(device: LDSDevice) {
        super.onDeviceConnected(device)
        val state = if (deviceIoInstance.supportsFeature(device, samObjectIds)) FeatureState.AVAILABLE else FeatureState.NOT_SUPPORTED
        // Assigns a new map rather than mutating, e.g. {L=AVAILABLE} + (R to NOT_SUPPORTED) keeps
        // both entries, while reconnecting a device replaces its entry.
        featureStates.value = featureStates.value + (device to state)
    }

    override fun onDeviceDisconnected(device: LDSDevice) {
        super.onDeviceDisconnected(device)
        // A disconnect never lifts NOT_SUPPORTED.
        if (featureStates.value[device] != FeatureState.NOT_SUPPORTED) {
            // A device with no entry also lands here, since null is not NOT_SUPPORTED.
            featureStates.value = featureStates.value + (device to FeatureState.NOT_AVAILABLE)
        }
    }

    /**
     * This base version only logs the result at debug level.
     */
    internal open fun setResult(device: LDSDevice, result: ResultType) {
        deviceIoInstance.privacyLogger.debug(getTAG(this), "Set result $result".toPublic())
    }
}
