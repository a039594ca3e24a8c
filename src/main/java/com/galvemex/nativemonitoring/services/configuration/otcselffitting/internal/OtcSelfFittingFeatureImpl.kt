/*
 * Turns the OtcSelfFitting setting on or off and reads it back on every device in the set. Each
 * public call first runs the validator, which watches the same state flow this feature publishes.
 * Devices are touched only if that check succeeds. Reads gather one result per device whose shared
 * client data could be fetched, while writes read each device's shared client data and pass it to
 * the container with the new value. Every step is logged through the privacy logger under TAG with
 * the device's serial number.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcSelfFitting
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcSelfFittingFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from sideIndependentFeature.state, so a custom
 * sideIndependentFeature passed in is also what the default validator observes.
 */
internal class OtcSelfFittingFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideIndependentFeature: SideIndependentFeature = SideIndependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = OtcSelfFittingRequirements
    ),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator = SideIndependentFeatureValidator(
        devices = devices,
        logger = logger,
        featureState = sideIndependentFeature.state
    )
) : OtcSelfFittingFeature {

    /**
     * This is the same flow the validator receives, so observers see the state that gates enable,
     * disable and read.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    override suspend fun enable(): Result<Unit> {
        return setSelfFitting(OtcSelfFitting.ENABLED)
    }

    override suspend fun disable(): Result<Unit> {
        return setSelfFitting(OtcSelfFitting.DISABLED)
    }

    override suspend fun read(): Result<OtcSelfFitting> {
        var errorOrSuccessResult: Result<OtcSelfFitting> =
            Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
        // A validation failure that is not a MonitoringError becomes MonitoringError.Internal, so
        // callers only ever receive MonitoringError failures from this path.
        sideIndependentFeatureValidator.validate()
            .onSuccess {
                errorOrSuccessResult = readSharedClientDataForReadOtcSelfFitting()
            }
            .onFailure { error ->
                errorOrSuccessResult = Result.failure(error as? MonitoringError ?: MonitoringError.Internal())
            }
        return errorOrSuccessResult
    }

    private suspend fun readSharedClientDataForReadOtcSelfFitting(): Result<OtcSelfFitting> {
        val resultList = mutableListOf<Result<OtcSelfFitting>>()
        // A device whose shared client data cannot be read is only logged and adds nothing to
        // resultList. With two devices where one read fails, the list holds one entry while
        // devices.size is still 2.
        devices.forEach { device ->
            device.readSharedClientData()
                .onSuccess { sharedClientData ->
                    logger.debug(TAG, "readSharedClientData".toPublic(), device.toSerialNumber(), "".toLogSuccess().toPublic())
                    resultList.add(readOtcSelfFitting(sharedClientData, device))
                }
                .onFailure { error ->
                    logger.error(TAG, "readSharedClientData".toPublic(), device.toSerialNumber(), error.toLogError().toPublic())
                }
        }
        // The expected count is passed alongside the collected results, so the helper can compare
        // how many devices answered with how many exist.
        return resultList.getResultOrFailure(devices.size)
    }

    /**
     * The returns inside the inline onSuccess and onFailure lambdas exit this function directly,
     * passing on the container's value or error unchanged after logging it.
     */
    private suspend fun readOtcSelfFitting(sharedClientData: ByteArray, device: MonitoringDevice): Result<OtcSelfFitting> {
        return sharedClientDataContainer.readOtcSelfFitting(sharedClientData, device)
            .onSuccess { selfFitting ->
                logger.debug(TAG, "readOtcSelfFitting".toPublic(), device.toSerialNumber(), "selfFitting: $selfFitting".toLogSuccess().toPublic())
                return Result.success(selfFitting)
            }
            .onFailure { error ->
                logger.error(TAG, "readOtcSelfFitting".toPublic(), device.toSerialNumber(), error.toLogError().toPublic())
                return Result.failure(error)
            }
    }

    private suspend fun setSelfFitting(otcSelfFitting: OtcSelfFitting): Result<Unit> {
        var errorOrSuccessResult: Result<Unit> =
            Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
        // Validation failures are mapped the same way as in read.
        sideIndependentFeatureValidator.validate()
            .onSuccess {
                errorOrSuccessResult = readSharedClientDataForWriteOtcSelfFitting(otcSelfFitting)
            }
            .onFailure { error ->
                errorOrSuccessResult = Result.failure(error as? MonitoringError ?: MonitoringError.Internal())
            }
        return errorOrSuccessResult
    }

    private suspend fun readSharedClientDataForWriteOtcSelfFitting(otcSelfFitting: OtcSelfFitting): Result<Unit> {
        // The returns inside the forEach lambdas leave this function at the first failed read or
        // write. Devices handled earlier keep the new value. With three devices where the second
        // write fails, the first is written and the third is never read. An empty device set
        // returns success without any device call.
        devices.forEach { device ->
            device.readSharedClientData()
                .onSuccess { sharedClientData ->
                    logger.debug(TAG, "readSharedClientData".toPublic(), device.toSerialNumber(), "".toLogSuccess().toPublic())
                    // A failed write is not logged here because writeOtcSelfFitting has already
                    // logged it.
                    writeOtcSelfFitting(sharedClientData, device, otcSelfFitting)
                        .onFailure { error ->
                            return Result.failure(error)
                        }
                }
                .onFailure { error ->
                    logger.error(TAG, "readSharedClientData".toPublic(), device.toSerialNumber(), error.toLogError().toPublic())
                    return Result.failure(error)
                }
        }
        return Result.success(Unit)
    }

    private suspend fun writeOtcSelfFitting(
        sharedClientData: ByteArray,
        device: MonitoringDevice,
        otcSelfFitting: OtcSelfFitting
    ): Result<Unit> {
        // The container receives the bytes just read from this device together with the requested
        // value, and its result is passed through after logging.
        return sharedClientDataContainer.writeOtcSelfFitting(sharedClientData, device, otcSelfFitting)
            .onSuccess {
                logger.debug(TAG, "writeOtcSelfFitting".toPublic(), device.toSerialNumber(), "Wrote selfFitting: $otcSelfFitting".toLogSuccess().toPublic())
                return Result.success(Unit)
            }
            .onFailure { error ->
                logger.error(TAG, "writeOtcSelfFitting".toPublic(), device.toSerialNumber(), error.toLogError().toPublic())
                return Result.failure(error)
            }
    }

    companion object {
        /**
         * This tag is attached to every debug and error entry that this class writes.
         */
        private const val TAG = "OtcSelfFittingFeatureImpl"
    }
}
