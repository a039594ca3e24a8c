package com.galvemex.nativemonitoring.common.internal

import com.galvemex.nativemonitoring.common.internal.infodb.FeatureSupportEvaluator
import com.galvemex.nativemonitoring.common.internal.infodb.InfoDbFeature
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

internal class InfoDbSideDependentFeatureImpl(
    devices: Set<MonitoringDevice>,
    scope: CoroutineScope,
    logger: PrivacyLogger,
    featureRequirements: FeatureRequirements,
    private val featureSupportEvaluator: FeatureSupportEvaluator,
    private val infoDbFeature: InfoDbFeature,
    deviceConnectionObserver: DeviceConnectionObserver = DeviceConnectionObserver(scope),
    deviceSupportedFeatureObserver: DeviceSupportedFeatureObserver = DeviceSupportedFeatureObserver(scope)
) : SideDependentFeatureImpl(
    devices,
    scope,
    logger,
    featureRequirements,
    deviceConnectionObserver,
    deviceSupportedFeatureObserver
) {
    /** One lock per device, taken by each state change of that device in turn. */
    private val updateLocks = devices.associateWith { Mutex() }

    override fun updateStates(device: MonitoringDevice, state: FeatureState) {
        // The state is applied asynchronously after this returns. The coroutine starts at once and
        // queues on the device's lock, so back-to-back calls for one device reach
        // super.updateStates in the order they were made.
        scope.launch(start = CoroutineStart.UNDISPATCHED) {
            updateLocks.getValue(device).withLock {
                val isSupportedFromInfoDb = featureSupportEvaluator.isFeatureSupported(infoDbFeature, device)

                val featureState = when {
                    // A negative InfoDb result overrides any reported state. A positive result passes
                    // the observed state through unchanged.
                    !isSupportedFromInfoDb -> FeatureState.NotSupported
                    else -> state
                }
                super.updateStates(device, featureState)
            }
        }
    }
}
