/*
 * Reads and writes an OTC pro fitting state that lives inside each device's shared client data.
 * Both public calls first run the side-independent validator. Only after it succeeds does the
 * class loop over every device, read the device's shared client data, and pass the raw bytes to
 * the shared container, which decodes the state or writes the new one. The per-device results are
 * collected in a list and reduced against the device count. Each step logs success at debug level
 * and failure at error level, tagged with the device serial number.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal

import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.OtcProFittingState
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcProFittingStateFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The validator's default is given the state flow of whichever sideIndependentFeature is passed
 * in. This works because Kotlin lets a default value refer to parameters declared before it.
 */
internal class OtcProFittingStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideIndependentFeature: SideIndependentFeature = SideIndependentFeatureImpl(
        devices,
        scope,
        logger,
        OtcSelfFittingRequirements
    ),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator = SideIndependentFeatureValidator(
        devices,
        logger,
        sideIndependentFeature.state
    )
) : OtcProFittingStateFeature {
    /**
     * This is the same flow the validator is built from, so callers observe the state that gates
     * read and write.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    override suspend fun read(): Result<OtcProFittingState> {
        var result: Result<OtcProFittingState> =
            Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
        // The validator gates the read. A failure that is not already a MonitoringError is
        // replaced by MonitoringError.Internal, so callers only receive that error type.
        sideIndependentFeatureValidator.validate()
            .onSuccess { result = readSharedClientDataForReadOtcProFittingState() }
            .onFailure { exception -> result = Result.failure(exception as? MonitoringError ?: MonitoringError.Internal()) }
        return result
    }

    override suspend fun write(state: OtcProFittingState): Result<Unit> {
        var result: Result<Unit> =
            Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
        // The write is gated the same way as read, so no device is touched until validation
        // succeeds.
        sideIndependentFeatureValidator.validate()
            .onSuccess { result = readSharedClientDataForWriteOtcProFittingState(state) }
            .onFailure { exception -> result = Result.failure(exception as? MonitoringError ?: MonitoringError.Internal()) }
        return result
    }

    private suspend fun readSharedClientDataForReadOtcProFittingState(): Result<OtcProFittingState> {
        // The list holds at most one result per device. A device whose shared data read fails is
        // only logged and adds nothing. With two devices and one failed read, the list has one
        // entry while devices.size is 2.
        val results = mutableListOf<Result<OtcProFittingState>>()
        // Devices are handled one after another, and each suspend call finishes before the next
        // device starts.
        for (device in devices) {
            val messages = arrayOf<LogMessage>("readSharedClientData".toPublic(), device.toSerialNumber())
            device.readSharedClientData()
                .onSuccess { data ->
                    logger.debug(TAG, *messages, "".toLogSuccess().toPublic())
                    results.add(readOtcProFittingState(data, device))
                }
                .onFailure { exception -> logger.error(TAG, *messages, exception.toLogError().toPublic()) }
        }
        return results.getResultOrFailure(devices.size)
    }

    private suspend fun readOtcProFittingState(data: ByteArray, device: MonitoringDevice): Result<OtcProFittingState> {
        val messages = arrayOf<LogMessage>("readOtcProFittingState".toPublic(), device.toSerialNumber())
        // The container decodes the state from this device's raw bytes, and the decoded value
        // appears in the debug log line.
        return sharedClientDataContainer.readOtcProFittingState(data, device)
            .onSuccess { proFittingState -> logger.debug(TAG, *messages, "proFittingState: $proFittingState".toLogSuccess().toPublic()) }
            .onFailure { exception -> logger.error(TAG, *messages, exception.toLogError().toPublic()) }
    }

    private suspend fun readSharedClientDataForWriteOtcProFittingState(state: OtcProFittingState): Result<Unit> {
        val results = mutableListOf<Result<Unit>>()
        for (device in devices) {
            val messages = arrayOf<LogMessage>("readSharedClientData".toPublic(), device.toSerialNumber())
            // Writing needs the device's current shared client data, so it is read first and those
            // bytes go to the container together with the new state.
            device.readSharedClientData()
                .onSuccess { data ->
                    logger.debug(TAG, *messages, "".toLogSuccess().toPublic())
                    results.add(writeOtcProFittingState(data, device, state))
                }
                .onFailure { exception -> logger.error(TAG, *messages, exception.toLogError().toPublic()) }
        }
        // As on the read path, the full device count is passed alongside a result list that can be
        // shorter when a device's read failed.
        return results.getResultOrFailure(devices.size)
    }

    private suspend fun writeOtcProFittingState(data: ByteArray, device: MonitoringDevice, state: OtcProFittingState): Result<Unit> {
        val messages = arrayOf<LogMessage>("writeOtcProFittingState".toPublic(), device.toSerialNumber())
        return sharedClientDataContainer.writeOtcProFittingState(data, device, state)
            .onSuccess { logger.debug(TAG, *messages, "Wrote proFittingState: $state".toLogSuccess().toPublic()) }
            .onFailure { exception -> logger.error(TAG, *messages, exception.toLogError().toPublic()) }
    }

    companion object {
        /**
         * This tag is passed to every logger call in the class.
         */
        private val TAG = "OtcProFittingStateFeatureImpl"
    }
}
