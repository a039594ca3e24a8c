/*
 * Reads an implant's ICS ID from one monitoring device chosen by serial number, and returns it as
 * ImplantIcsIdInfo wrapped in a Result. A call to read logs the request and asks the validator to
 * resolve the serial number to a device. It then sends a high-priority single SAM read for the
 * ICS_ID object and maps the response. By default the validator and the exposed state share one
 * SideDependentFeature, so validation checks the same state that callers observe. A failure at
 * either step is logged with the start message and returned unchanged.
 */
package com.galvemex.nativemonitoring.services.monitoring.implanticsid.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantIcsIdInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdFeature
import com.galvemex.nativemonitoring.services.monitoring.implanticsid.ImplantIcsIdInfo
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

internal class ImplantIcsIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = ImplantIcsIdRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    ),
) : ImplantIcsIdFeature {
    /**
     * Per-device state of the side-dependent feature built with ImplantIcsIdRequirements; the
     * default validator reads this same flow.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String?): Result<ImplantIcsIdInfo> {
        // Kept as an array so the error path can append the failure text with + and spread the
        // result into logger.error.
        val startMessage = arrayOf("read".toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *startMessage)

        // A null serialNumber is passed on to the validator as is, and the validator decides which
        // device, if any, it maps to. On validation failure no device read happens and the
        // original exception is returned.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device ->
                readImplantIcsId(device)
            },
            onFailure = { exception ->
                logger.error(TAG, *(startMessage + exception.toLogError().toPublic()))
                Result.failure(exception)
            }
        )
    }

    private suspend fun readImplantIcsId(device: MonitoringDevice): Result<ImplantIcsIdInfo> {
        // Shared prefix for both the success and error log lines, so each outcome names the device
        // that was read.
        val startMessage = arrayOf("readImplantIcsIdFeature for".toPublic(), device.toSerialNumber())

        return device.read(
            samRequest = SingularSamReadRequest(DeviceObjectId.ICS_ID),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).fold(
            onSuccess = { response ->
                val implantIcsIdInfo = response.toImplantIcsIdInfo()
                logger.info(TAG, *(startMessage + implantIcsIdInfo.toLogSuccess().toPublic()))
                Result.success(implantIcsIdInfo)
            },
            onFailure = { exception ->
                logger.error(TAG, *(startMessage + exception.toLogError().toPublic()))
                Result.failure(exception)
            }
        )
    }

    private companion object {
        const val TAG = "ImplantIcsIdFeatureImpl"
    }
}
