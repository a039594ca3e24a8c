/*
 * Runs implant measurement actions on a set of monitoring devices, identified by serial number:
 * entering, stopping and exiting measurement by writing action device objects, and reading the
 * measurement info object. Every public call goes through the validator's
 * validateDeviceStateAndRunAction with the serial number, the TAG and a public log text, and only
 * the lambda it runs touches the device. Feature state comes from a SideDependentFeature built
 * with ImplantMeasurementRequirements, and by default the validator checks against that same state
 * flow. Conditioning and impedance sub-features are built lazily from the same devices, logger and
 * scope.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.EnterImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.ExitImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.StopImplantMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantMeasurementInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.ImplantMeasurementInfo
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.ImplantConditioningFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.conditioning.internal.ImplantConditioningFeatureImpl
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal.ImplantImpedancesMeasurementFeatureImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator default reads sideDependentFeature.state, which works because Kotlin lets a
 * default refer to an earlier parameter; swapping these two parameters would break that default.
 */
internal class ImplantMeasurementFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(devices, scope, logger, ImplantMeasurementRequirements),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : ImplantMeasurementFeature {
    /**
     * Taken once at construction, so callers see the per-device FeatureState map of the
     * SideDependentFeature passed in or built by default.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    /**
     * Kotlin's lazy is synchronized by default, so concurrent first accesses still yield a single
     * instance, and nothing is built if the property is never read.
     */
    override val implantConditioning: ImplantConditioningFeature by lazy {
        ImplantConditioningFeatureImpl(devices, logger, scope)
    }
    /**
     * Same lazy rule as implantConditioning; both sub-features share this feature's device set and
     * scope.
     */
    override val implantImpedancesMeasurement: ImplantImpedancesMeasurementFeature by lazy {
        ImplantImpedancesMeasurementFeatureImpl(devices, logger, scope)
    }

    /**
     * The action object carries only a Void payload, so the write itself is the command; any
     * failure comes back in the Result from the validator or the write.
     */
    override suspend fun enterImplantMeasurement(serialNumber: String): Result<Unit> = sideDependentFeatureValidator
        .validateDeviceStateAndRunAction(
            serialNumber,
            TAG,
            "enterImplantMeasurement for".toPublic(),
            serialNumber.toSerialNumber(),
        ) { device ->
            device.writeSingularDeviceObject(
                EnterImplantMeasurementActionDeviceObject(Void()),
            )
        }

    /**
     * The serial number goes in twice: raw, and converted by toSerialNumber next to the toPublic
     * text. The block delegates to the private overload.
     */
    override suspend fun readImplantMeasurementInfo(serialNumber: String): Result<ImplantMeasurementInfo> =
        sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber,
            TAG,
            "readImplantMeasurementInfo for".toPublic(),
            serialNumber.toSerialNumber(),
        ) { device ->
            readImplantMeasurementInfo(device)
        }

    /**
     * Like enter, this writes a Void-payload action. This class keeps no record of whether
     * measurement was entered, so each call stands alone.
     */
    override suspend fun stopImplantMeasurement(serialNumber: String): Result<Unit> = sideDependentFeatureValidator
        .validateDeviceStateAndRunAction(
            serialNumber,
            TAG,
            "stopImplantMeasurement for".toPublic(),
            serialNumber.toSerialNumber(),
        ) { device ->
            device.writeSingularDeviceObject(
                StopImplantMeasurementActionDeviceObject(Void()),
            )
        }

    /**
     * Writes the exit action with a Void payload, through the same validation path as stop and
     * enter.
     */
    override suspend fun exitImplantMeasurement(serialNumber: String): Result<Unit> = sideDependentFeatureValidator
        .validateDeviceStateAndRunAction(
            serialNumber,
            TAG,
            "exitImplantMeasurement for".toPublic(),
            serialNumber.toSerialNumber(),
        ) { device ->
            device.writeSingularDeviceObject(
                ExitImplantMeasurementActionDeviceObject(Void()),
            )
        }

    // Reads the measurement info object with high priority; read failures are passed through unchanged.
    private suspend fun readImplantMeasurementInfo(device: MonitoringDevice): Result<ImplantMeasurementInfo> =
        device
            .read(SingularSamReadRequest(DeviceObjectId.IMPLANT_MEASUREMENT_INFO), ObjectAccessPriority.HIGH_PRIORITY)
            .map { result ->
                result.toImplantMeasurementInfo()
            }

    companion object {
        /**
         * Passed as the tag argument in every validateDeviceStateAndRunAction call here.
         */
        private const val TAG = "ImplantMeasurementFeatureImpl"
    }
}
