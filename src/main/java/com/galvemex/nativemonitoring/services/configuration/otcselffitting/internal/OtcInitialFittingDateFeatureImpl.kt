/*
 * Reads and writes the initial over-the-counter self-fitting date held in each device's shared
 * client data. Both public calls first run the side-independent validator, and only then go to the
 * devices one by one. For each device the raw shared client data is read, then handed to the
 * shared client data container, which decodes the date from the bytes or applies a new date to
 * them. The per-device results are then merged into one. The feature state comes from the same
 * side-independent feature that the validator checks.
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
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcInitialFittingDateFeature
import java.time.Instant
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Defaults must stay in this order, because the validator's default reads the state of the
 * side-independent feature declared before it, which is built for the same devices with the
 * self-fitting requirements.
 */
internal class OtcInitialFittingDateFeatureImpl(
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
) : OtcInitialFittingDateFeature {
    /**
     * Exposes the side-independent feature's state unchanged, so callers and the validator see one
     * shared flow.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Validation gates the device access: if validate fails, no device is read and its error is
     * returned, with any non-MonitoringError replaced by MonitoringError.Internal.
     */
    override suspend fun read(): Result<Instant> {
        var result: Result<Instant> = Result.failure(
            MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)
        )
        sideIndependentFeatureValidator.validate()
            .onSuccess {
                result = readSharedClientDataForReadOtcInitialFittingDate()
            }
            .onFailure { result = Result.failure(it as? MonitoringError ?: MonitoringError.Internal()) }
        return result
    }

    /**
     * Follows the same validate-then-access path as read, but returns Unit and passes the date
     * down to every device.
     */
    override suspend fun write(date: Instant): Result<Unit> {
        var result: Result<Unit> = Result.failure(
            MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising)
        )
        sideIndependentFeatureValidator.validate()
            .onSuccess {
                result = readSharedClientDataForWriteOtcInitialFittingDate(date)
            }
            .onFailure { result = Result.failure(it as? MonitoringError ?: MonitoringError.Internal()) }
        return result
    }

    /**
     * Devices are visited in set order, each suspending in turn, so a slow device delays the ones
     * after it.
     */
    private suspend fun readSharedClientDataForReadOtcInitialFittingDate(): Result<Instant> {
        // Devices whose shared client data cannot be read add no entry to the results
        val results = mutableListOf<Result<Instant>>()
        // The log prefix pairs a public step label with the device serial number and is spread
        // into both the debug and the error call.
        devices.forEach { device ->
            val genericErrorLog = arrayOf(
                "readSharedClientData".toPublic(),
                device.toSerialNumber()
            )
            device.readSharedClientData()
                .onSuccess {
                    logger.debug(TAG, *genericErrorLog, "".toLogSuccess().toPublic())
                    results.add(readOtcInitialFittingDate(it, device))
                }
                .onFailure { logger.error(TAG, *genericErrorLog, it.toLogError().toPublic()) }
        }
        // The expected count is the device total, not the list size: with two devices where one
        // read fails, one entry is passed along with 2.
        return results.getResultOrFailure(devices.size)
    }

    /**
     * Decoding failures are logged here but still returned, so they reach the merged result as a
     * failure entry rather than being dropped.
     */
    private suspend fun readOtcInitialFittingDate(
        data: ByteArray,
        device: MonitoringDevice
    ): Result<Instant> {
        val genericErrorLog = arrayOf(
            "readOtcInitialFittingDate".toPublic(),
            device.toSerialNumber()
        )
        return sharedClientDataContainer.readOtcInitialFittingDate(data, device)
            .onSuccess {
                logger.debug(
                    TAG,
                    *genericErrorLog,
                    "fittingDate: $it".toLogSuccess().toPublic()
                )
            }
            .onFailure { logger.error(TAG, *genericErrorLog, it.toLogError().toPublic()) }
    }

    /**
     * Writing needs the current shared client data first, because the container takes the existing
     * bytes together with the device and the new date.
     */
    private suspend fun readSharedClientDataForWriteOtcInitialFittingDate(
        date: Instant
    ): Result<Unit> {
        // Devices whose shared client data cannot be read add no entry to the results
        val results = mutableListOf<Result<Unit>>()
        devices.forEach { device ->
            val genericErrorLog = arrayOf(
                "readSharedClientData".toPublic(),
                device.toSerialNumber()
            )
            device.readSharedClientData()
                .onSuccess {
                    logger.debug(TAG, *genericErrorLog, "".toLogSuccess().toPublic())
                    // An entry is added only after a successful data read, whether the write
                    // itself succeeds or fails.
                    results.add(writeOtcInitialFittingDate(it, device, date))
                }
                .onFailure { logger.error(TAG, *genericErrorLog, it.toLogError().toPublic()) }
        }
        // Merged the same way as reads, with the device total as the expected count.
        return results.getResultOrFailure(devices.size)
    }

    /**
     * Each device gets the same date; success is logged with that date and failure with the error.
     */
    private suspend fun writeOtcInitialFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
        date: Instant
    ): Result<Unit> {
        val genericErrorLog = arrayOf(
            "writeOtcInitialFittingDate".toPublic(),
            device.toSerialNumber()
        )
        return sharedClientDataContainer.writeOtcInitialFittingDate(
            data, device, date
        )
            .onSuccess {
                logger.debug(TAG, *genericErrorLog, "Wrote initialFittingDate: $date".toLogSuccess().toPublic())
            }
            .onFailure { logger.error(TAG, *genericErrorLog, it.toLogError().toPublic()) }
    }

    companion object {
        /**
         * Tag used for every log line written by this feature.
         */
        private const val TAG = "OtcInitialFittingDateFeatureImpl"
    }
}
