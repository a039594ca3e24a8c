/*
 * Decides whether a device supports a feature by matching the feature's required file names and
 * device object ids against what the device reports. observeFeatureState launches a coroutine in
 * the shared scope that combines the device's file and object flows and computes a state on each
 * combined emission, while the two-argument getFeatureState reads the current values once. Both
 * paths end in the three-argument getFeatureState, so they apply the same rules.
 */
package com.galvemex.nativemonitoring.common.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.fileaccess.FileName
import com.galvemex.nativemonitoring.device.samaccess.ObjectInformation
import com.galvemex.nativemonitoring.feature.FeatureState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch

internal class DeviceSupportedFeatureObserver(private val scope: CoroutineScope) {

    fun observeFeatureState(
        device: MonitoringDevice,
        featureRequirements: FeatureRequirements,
        onDeviceSupportedFeatureChanged: (DeviceSupportedFeatureResult) -> Unit
    ) {
        scope.launch {
            device.supportedDeviceFiles
                .combine(device.supportedDeviceObjects) { supportedDeviceFiles, supportedDeviceObjects ->
                    val featureState =
                        getFeatureState(featureRequirements, supportedDeviceFiles, supportedDeviceObjects)

                    // The callback runs inside the combine transform on every change of either
                    // source, even when the computed state stays the same.
                    onDeviceSupportedFeatureChanged(
                        DeviceSupportedFeatureResult(
                            device = device,
                            requestedFeatures = featureRequirements.deviceObjectIds,
                            state = featureState
                        )
                    )
                }.collect()
        }
    }

    fun getFeatureState(device: MonitoringDevice, featureRequirements: FeatureRequirements): FeatureState {
        return getFeatureState(
            featureRequirements,
            device.supportedDeviceFiles.value,
            device.supportedDeviceObjects.value
        )
    }

    fun getFeatureState(
        featureRequirements: FeatureRequirements,
        supportedDeviceFiles: List<FileName>,
        supportedDeviceObjects: Map<DeviceObjectId, ObjectInformation>,
    ): FeatureState {
        // Files are checked first: with required files [a, b] and supported [a], the result is
        // NotSupported whatever objects the device has.
        val featureState = if (featureRequirements.fileNames.isNotEmpty() &&
            !supportedDeviceFiles.containsAll(featureRequirements.fileNames)
        ) {
            FeatureState.NotSupported
        } else if (featureRequirements.deviceObjectIds.isEmpty()) {
            // Reached with no required ids, so only the file check decides.
            FeatureState.Available
        } else if (featureRequirements.requireAllDeviceObjects &&
            featureRequirements.deviceObjectIds.all { supportedDeviceObjects.containsKey(it) }
        ) {
            // With ids [x, y] and only x supported, this branch fails and the next one gives
            // Available only when requireAllDeviceObjects is false.
            FeatureState.Available
        } else if (!featureRequirements.requireAllDeviceObjects &&
            featureRequirements.deviceObjectIds.any { supportedDeviceObjects.containsKey(it) }
        ) {
            FeatureState.Available
        } else {
            FeatureState.NotSupported
        }
        return featureState
    }
}
