/*
 * Reads the T-Mic signal status of one device picked by serial number and exposes the per-device
 * feature state. A call to read first resolves the serial number to a device through the
 * validator. It then issues a single high-priority read of the T_MIC_SIGNAL_STATUS object and
 * converts the response with toTMicSignalStatus. Every failure is logged and handed back as a
 * failed Result instead of being thrown. The validator and the state flow both take their state
 * from the same sideDependentFeature, which by default is set up with
 * TMicSignalStatusRequirements.
 */
package com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toTMicSignalStatus
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatus
import com.galvemex.nativemonitoring.services.monitoring.tmicsignalstatus.TMicSignalStatusFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * When the defaults are used, the validator checks against the state of the sideDependentFeature
 * argument, so passing a custom feature also changes what validation sees.
 */
internal class TMicSignalStatusFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(devices, scope, logger, TMicSignalStatusRequirements),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : TMicSignalStatusFeature {

    override suspend fun read(serialNumber: String): Result<TMicSignalStatus> {
        logger.info(TAG, "read T-Mic signal status for".toPublic(), serialNumber.toSerialNumber())

        // A validation failure returns the validator's error unchanged and skips the device read.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse { error ->
            logger.error(TAG, "read T-Mic signal status for".toPublic(), serialNumber.toSerialNumber(), error.toLogError().toPublic())
            return Result.failure(error)
        }

        return readTMicSignalStatus(device)
    }

    private suspend fun readTMicSignalStatus(device: MonitoringDevice): Result<TMicSignalStatus> {
        logger.info(TAG, "readTMicSignalStatus for".toPublic(), device.toSerialNumber())

        val tMicSignalStatusResult =
            device.read(SingularSamReadRequest(DeviceObjectId.T_MIC_SIGNAL_STATUS), ObjectAccessPriority.HIGH_PRIORITY)
        // The value from getOrElse is discarded, since it only returns early on failure, so the
        // getOrThrow below runs only on a success and does not throw.
        tMicSignalStatusResult.getOrElse { error ->
            logger.error(
                TAG, "readTMicSignalStatus for".toPublic(), device.toSerialNumber(), error.toLogError().toPublic()
            )
            return Result.failure(error)
        }
        val tMicSignalStatus = tMicSignalStatusResult.getOrThrow().toTMicSignalStatus()

        logger.info(
            TAG,
            "readTMicSignalStatus for".toPublic(),
            device.toSerialNumber(),
            tMicSignalStatus.toLogSuccess().toPublic(),
        )

        return Result.success(tMicSignalStatus)
    }

    /**
     * Forwards the side-dependent feature's flow as is, with no mapping of its own.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    companion object {
        private const val TAG = "TMicSignalStatusFeatureImpl"
    }
}
