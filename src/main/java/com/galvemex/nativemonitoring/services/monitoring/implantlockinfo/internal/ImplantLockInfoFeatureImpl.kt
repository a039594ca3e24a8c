/*
 * Reads the implant lock info object from a monitoring device chosen by serial number and returns
 * it as a Result. A call to read logs the request and asks the validator to turn the serial number
 * into a device. Only on success does it send a high-priority single SAM read of
 * IMPLANT_LOCK_INFO, whose objects are converted to ImplantLockInfo. Each outcome is logged, and
 * failures come back as Result.failure with the original error instead of being thrown.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantLockInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfo
import com.galvemex.nativemonitoring.services.monitoring.implantlockinfo.ImplantLockInfoFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from the state of this same sideDependentFeature, so injecting a
 * different feature also changes what validation sees, while both defaults share the given
 * devices, scope and logger.
 */
internal class ImplantLockInfoFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            requirements = ImplantLockInfoRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : ImplantLockInfoFeature {
    companion object {
        private const val TAG = "ImplantLockInfoFeatureImpl"
    }

    /**
     * This is the side-dependent feature's own StateFlow instance, so its per-device changes
     * appear here directly.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<ImplantLockInfo> {
        // The array is kept so that the failure log below repeats the same "read" and serial
        // number prefix.
        val logMessages =
            arrayOf(
                "read".toPublic(),
                serialNumber.toSerialNumber(),
            )
        logger.info(TAG, *logMessages)

        return sideDependentFeatureValidator
            .validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    readImplantLockInfo(device)
                },
                onFailure = { error ->
                    logger.error(TAG, *logMessages, error.toLogError().toPublic())
                    Result.failure(error)
                },
            )
    }

    private suspend fun readImplantLockInfo(device: MonitoringDevice): Result<ImplantLockInfo> {
        val logMessages =
            arrayOf(
                "readImplantLockInfo for".toPublic(),
                device.toSerialNumber(),
            )
        // Only IMPLANT_LOCK_INFO is requested, matching ImplantLockInfoRequirements.
        val readRequest = SingularSamReadRequest(id = DeviceObjectId.IMPLANT_LOCK_INFO)

        return device.read(
            samRequest = readRequest,
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).fold(
            onSuccess = { deviceObjects ->
                val implantLockInfo = deviceObjects.toImplantLockInfo()
                logger.info(TAG, *logMessages, implantLockInfo.toLogSuccess().toPublic())
                Result.success(implantLockInfo)
            },
            onFailure = { error ->
                logger.error(TAG, *logMessages, error.toLogError().toPublic())
                Result.failure(error)
            },
        )
    }
}
