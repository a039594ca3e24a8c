/*
 * Starts an implant impedance measurement on a device and reads back its results, each chosen by
 * serial number. Both public calls pass the serial number and log messages to the validator's
 * validateDeviceStateAndRunAction, whose block receives a device and runs either the start-action
 * write or the data read. Feature state comes from a side-dependent feature built over the same
 * device set with this feature's requirements, and the default validator watches that same state
 * flow.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.StartImplantImpedanceMeasurementActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.validateDeviceStateAndRunAction
import com.galvemex.nativemonitoring.common.internal.extensions.writeSingularDeviceObject
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurement
import com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.ImplantImpedancesMeasurementFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator reads sideDependentFeature.state, so a substituted sideDependentFeature
 * also drives validation unless a separate validator is passed as well.
 */
internal class ImplantImpedancesMeasurementFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        ImplantImpedancesMeasurementRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state
    )
) : ImplantImpedancesMeasurementFeature {

    /**
     * The map holds one FeatureState per device, taken directly from the side-dependent feature.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun startImplantImpedancesMeasurement(serialNumber: String): Result<Unit> {
        // The fixed text is marked public and the serial number is wrapped as a serial number, so
        // the privacy logger can treat each part differently; the array is spread into the
        // validator's vararg.
        val logMessages = arrayOf<LogMessage>(
            "startImplantImpedancesMeasurement for".toPublic(),
            serialNumber.toSerialNumber()
        )

        return sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            *logMessages,
        ) {
            // The start action carries no payload, so its object wraps a Void value before being
            // written as a single device object.
            val deviceObject = StartImplantImpedanceMeasurementActionDeviceObject(Void())
            it.writeSingularDeviceObject(deviceObject)
        }
    }

    override suspend fun readImplantImpedancesMeasurement(serialNumber: String): Result<ImplantImpedancesMeasurement> {
        val logMessages = arrayOf<LogMessage>(
            "readImplantImpedanceMeasurement for".toPublic(),
            serialNumber.toSerialNumber()
        )

        return sideDependentFeatureValidator.validateDeviceStateAndRunAction(
            serialNumber = serialNumber,
            tag = TAG,
            *logMessages,
        ) {
            readImplantImpedanceMeasurementData(it)
        }
    }

    /**
     * Reads the whole measurement data array in one high-priority request. A device whose
     * currently supported objects lack the data object gets a NotSupported failure without any
     * read being made.
     */
    private suspend fun readImplantImpedanceMeasurementData(device: MonitoringDevice): Result<ImplantImpedancesMeasurement> {
        val deviceObjectId = DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA

        val deviceObject = device.supportedDeviceObjects
            .value[deviceObjectId] ?: return Result.failure(
            MonitoringError.NotSupported()
        )

        // If the object's count is a failure, that failure is returned unchanged. Otherwise the
        // read passes 0 and the count, so a count of 16 gives ArraySamReadRequest(id, 0u, 16u). A
        // read failure also passes through map unchanged, and only a successful read is converted
        // to ImplantImpedancesMeasurement.
        return deviceObject.count.fold(
            onSuccess = {
                device.read(
                    samRequest = ArraySamReadRequest(
                        deviceObjectId,
                        0u,
                        it.toUShort()
                    ),
                    ObjectAccessPriority.HIGH_PRIORITY
                ).map { implantImpedancesMeasurementDeviceObject ->
                    implantImpedancesMeasurementDeviceObject.toImplantImpedancesMeasurement()
                }
            },
            onFailure = {
                Result.failure(it)
            })
    }

    companion object {
        /**
         * Tag passed to the validator with each call's log messages.
         */
        private const val TAG = "ImplantImpedancesMeasurementFeatureImpl"
    }
}
