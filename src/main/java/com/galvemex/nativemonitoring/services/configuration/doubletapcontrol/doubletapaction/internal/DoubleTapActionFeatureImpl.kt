/*
 * Tracks and changes the double-tap action per monitoring device. On construction, a coroutine in
 * the given scope collects the side-dependent feature's state. On each emission it validates every
 * device in that state, then either reads the device's action or stores the validation error
 * against it. An update skips all device I/O when the cached action already matches. Otherwise it
 * validates the serial number, writes, re-reads and returns the write's result.
 */
package com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.internal

import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.CrosSideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.serialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlFeature
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.common.internal.DoubleTapControlRequirements
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapAction
import com.galvemex.nativemonitoring.services.configuration.doubletapcontrol.doubletapaction.DoubleTapActionFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

/**
 * The default validator watches sideDependentFeature.state, so passing a custom
 * sideDependentFeature also changes what the default validator checks.
 */
internal class DoubleTapActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = CrosSideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = DoubleTapControlRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state
        )
) : DoubleTapControlFeature(devices, logger), DoubleTapActionFeature {

    /**
     * Same flow as the side-dependent feature's state, so callers see availability exactly as that
     * feature reports it.
     */
    override val state = sideDependentFeature.state
    /**
     * getCurrentDevice and getCurrentAction look up this per-device map of Results, so only a
     * device already in it can have its update skipped.
     */
    override val values = doubleTapActionStates

    /**
     * Runs after the property initializers above, so state and values exist before collection
     * starts.
     */
    init {
        observeStates()
    }

    private fun observeStates() {
        scope.launch {
            // Every emission re-validates all devices in the map, not only the one that changed;
            // the map's values are ignored.
            sideDependentFeature.state.collect { states ->
                states.forEach { (device, _) ->
                    validateAndReadDoubleTapAction(device)
                }
            }
        }
    }

    /**
     * Failures are cast to MonitoringError before being stored against the device.
     */
    private suspend fun validateAndReadDoubleTapAction(device: MonitoringDevice) {
        sideDependentFeatureValidator.validate(device.serialNumber).fold(
            onSuccess = {
                readDoubleTapAction(device)
            },
            onFailure = { updateValueWithError(device, it as MonitoringError) }
        )
    }

    override suspend fun update(serialNumber: String, action: DoubleTapAction): Result<Unit> {
        logger.info(
            TAG,
            "update".toPublic(),
            serialNumber.toSerialNumber(),
            "to $action".toPublic()
        )

        val currentDevice = getCurrentDevice(serialNumber)
        // Example: if the cached entry is success(A) and action is A, this returns success without
        // validating or writing. A cached failure gives getOrNull null, so the update proceeds.
        if (currentDevice != null && getCurrentAction(currentDevice) == action) {
            logger.info(
                TAG,
                "update".toPublic(),
                serialNumber.toSerialNumber(),
                "to $action".toPublic(),
                "Skipped because action already the same!".toPublic()
            )
            return Result.success(Unit)
        }

        // On failure, the error is logged and returned without any write.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse {
            logger.error(
                TAG,
                "update".toPublic(),
                serialNumber.toSerialNumber(),
                "to $action".toPublic(),
                it.toLogError().toPublic()
            )
            // A serial number with no entry in values has no device to attach the error to, so it
            // is only returned.
            currentDevice?.let { device ->
                updateValueWithError(device, it as MonitoringError)
            }
            return Result.failure(it)
        }

        // The caller gets the write's result, not the read's.
        val result = writeDoubleTapAction(device, action)
        // Refresh the stored value whether or not the write succeeded
        readDoubleTapAction(device)
        return result
    }

    /**
     * Matches on the descriptor's serial number and returns the first match, or null if none.
     */
    private fun getCurrentDevice(serialNumber: String) =
        values.value.keys.firstOrNull { device -> device.descriptor.serialNumber == serialNumber }

    /**
     * Null both when the device has no entry and when its entry holds an error.
     */
    private fun getCurrentAction(device: MonitoringDevice) = values.value[device]?.getOrNull()

    companion object {
        // First argument of every log call in this class.
        private const val TAG = "DoubleTapActionFeatureImpl"
    }
}
