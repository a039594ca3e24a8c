/*
 * Starts implant conditioning on one monitoring device chosen by serial number. Per-device state
 * comes from a side-dependent feature built from the device set and the conditioning requirements.
 * A validator reading that same state gates each request before a start-conditioning action object
 * is written to the device.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal

import com.galvemex.communicationtypes.generated.StartImplantConditioningAction
import com.galvemex.communicationtypes.generated.StartImplantConditioningActionDeviceObject
import com.galvemex.communicationtypes.semantictypes.Milliseconds
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Defaults are evaluated in order, so the default validator watches the state of whichever
 * side-dependent feature was passed or built here, keeping the two paired.
 */
internal class ImplantConditioningFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        ImplantConditioningRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
) : ImplantConditioningFeature {

    companion object {
        private const val TAG = "ImplantConditioningFeatureImpl"
    }

    /**
     * Passes the side-dependent feature's per-device state through unchanged, so callers see the
     * state the validator checks.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun startImplantConditioning(duration: UShort, serialNumber: String): Result<Unit> {
        // The serial number, tag and public log text go to the validator, which hands the lambda
        // the device to write to; the outcome comes back as Result<Unit>.
        return sideDependentFeatureValidator.validateDeviceStateAndRunAction(serialNumber, TAG, "startImplantConditioning for".toPublic(), serialNumber.toSerialNumber()) { device ->
            val deviceObject = toStartImplantConditioningActionDeviceObject(duration)
            device.writeSingularDeviceObject(deviceObject)
        }
    }

    private fun toStartImplantConditioningActionDeviceObject(duration: UShort): StartImplantConditioningActionDeviceObject {
        // A UShort (0 to 65535) always fits in an Int, so nothing is lost: a duration of 1500
        // becomes Milliseconds(1500).
        val startImplantConditioningAction = StartImplantConditioningAction(Milliseconds(duration.toInt()))
        return StartImplantConditioningActionDeviceObject(startImplantConditioningAction)
    }
}
