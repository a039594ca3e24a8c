/*
 * Reads a device's wearing time and decides, from the consent source and the device's
 * capabilities, whether and where it may be read. `read` first resolves the serial number to a
 * device through the validator, then either checks app-provided consent or relies on the device's
 * data-logging setting or the consent flag stored in shared client data. Readings come from
 * DATA_LOGGING_USER when supported, else from USAGE_LOGGING_BASELINE. On the app-consent path,
 * devices that support OTC_FACTORY_STATE get their first logging day replaced by the initial
 * fitting date from shared client data. Failures are logged and returned as `Result` failures
 * rather than thrown.
 */
package com.galvemex.nativemonitoring.services.monitoring.wearingtime.internal

import com.galvemex.communicationtypes.generated.DataLoggingUserDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.UsageLoggingBaselineDeviceObject
import com.galvemex.nativemonitoring.common.InvalidRequestReason
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toWearingTime
import com.galvemex.nativemonitoring.common.internal.extensions.isDataLoggingConsentEnabledFromSharedClientData
import com.galvemex.nativemonitoring.common.internal.extensions.isDataLoggingSupportedAndEnabled
import com.galvemex.nativemonitoring.common.internal.extensions.supports
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPrivate
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.ConsentStatus
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTime
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeConsentSource
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeFeature
import com.galvemex.nativemonitoring.services.monitoring.wearingtime.WearingTimeRequirements

import java.time.Instant
import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * By default the validator is built from the same `sideDependentFeature.state` that this class
 * exposes, so validation and the published state agree unless a caller injects the two separately.
 */
internal class WearingTimeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = WearingTimeRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    )
) : WearingTimeFeature {

    /**
     * Delegates on every access to the side-dependent feature's flow rather than keeping a copy,
     * so it reflects that feature's current device states.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>>
        get() = sideDependentFeature.state

    /**
     * Returns a failure either from serial-number validation, from a consent check, or from the
     * device read itself; only the success case carries a `WearingTime`.
     */
    override suspend fun read(
        serialNumber: String,
        consent: WearingTimeConsentSource
    ): Result<WearingTime> {
        // Logged before validation so that requests rejected by the validator still leave an
        // entry.
        logger.info(
            TAG,
            "readWearingTime".toPublic(),
            serialNumber.toSerialNumber()
        )
        // The `getOrElse` returns from `read` itself on validation failure, so no consent check or
        // device access happens for an unknown or invalid serial number.
        val device = sideDependentFeatureValidator
            .validate(serialNumber = serialNumber)
            .onFailure { error ->
                logger.error(
                    TAG,
                    "readWearingTime".toPublic(),
                    serialNumber.toSerialNumber(),
                    error.toLogError().toPublic()
                )
            }
            .getOrElse { return Result.failure(it) }

        return when (consent) {
            is WearingTimeConsentSource.AppProvided -> {
                // App-provided consent is checked on its own; the device's data-logging setting
                // and shared client data consent are not consulted on this path.
                checkAppProvidedConsentAndReadWearingTime(consent, device)
            }
            else -> {
                // When the device reports data logging as supported and enabled, DATA_LOGGING_USER
                // is read directly, with no fallback to USAGE_LOGGING_BASELINE and no OTC
                // fitting-date adjustment.
                if (device.isDataLoggingSupportedAndEnabled()) {
                    readWearingTimeFromDataLoggingUser(device)
                } else {
                    // Otherwise consent must be confirmed from shared client data before anything
                    // is read.
                    checkDataLoggingConsentFromSharedClientData(device)
                }
            }
        }
    }

    /**
     * Reads at high priority and converts the returned object to `WearingTime`; the reading is
     * logged as private data, while errors are logged as public.
     */
    private suspend fun readWearingTimeFromDataLoggingUser(device: MonitoringDevice): Result<WearingTime> {
        return device.read(
            samRequest = SingularSamReadRequest(DeviceObjectId.DATA_LOGGING_USER),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).onFailure { error ->
            logger.error(
                TAG,
                "readWearingTimeFromDataLoggingUser".toPublic(),
                device.toSerialNumber(),
                error.toLogError().toPublic()
            )
        }.map {
            (it as DataLoggingUserDeviceObject).toWearingTime()
        }.onSuccess { wearingTime ->
            logger.info(
                TAG,
                "readWearingTimeFromDataLoggingUser".toPublic(),
                device.toSerialNumber(),
                wearingTime.toLogSuccess().toPrivate()
            )
        }
    }

    /**
     * Only `ConsentStatus.GRANTED` lets the read proceed; any other status fails with
     * `DataLoggingDisabled` before the device is accessed.
     */
    private suspend fun checkAppProvidedConsentAndReadWearingTime(
        consent: WearingTimeConsentSource.AppProvided,
        device: MonitoringDevice
    ): Result<WearingTime> {
        if (consent.status != ConsentStatus.GRANTED) {
            return Result.failure(MonitoringError.InvalidRequest(reason = InvalidRequestReason.DataLoggingDisabled))
        }

        // Here we assume the data logging is enabled in the device even if disabled is supported
        return readWearingTime(device)
            .fold(
                onSuccess = { wearingTime ->
                    if (!device.supports(DeviceObjectId.OTC_FACTORY_STATE)) {
                        // Unlike the other log calls, this one carries no serial number.
                        logger.info(
                            TAG,
                            "readWearingTime".toPublic(),
                            wearingTime.toLogSuccess().toPrivate()
                        )
                        Result.success(wearingTime)
                    } else {
                        // For OTC devices, a failure to read the fitting date fails the whole call
                        // even though the wearing time itself was read successfully.
                        updateWearingTimeWithOtcInitialFittingDate(device, wearingTime)
                    }
                },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * `copy` keeps every other field of the reading and replaces only `firstDayOfLogging`,
     * converting the `Instant` to a `Date`.
     */
    private suspend fun updateWearingTimeWithOtcInitialFittingDate(
        device: MonitoringDevice,
        wearingTime: WearingTime
    ): Result<WearingTime> {
        return readOtcInitialFittingDate(device)
            .onFailure { error ->
                logger.error(
                    TAG,
                    "readOtcInitialFittingDate".toPublic(),
                    device.toSerialNumber(),
                    error.toLogError().toPublic()
                )
            }
            .map { initialFittingDate ->
                wearingTime.copy(firstDayOfLogging = Date.from(initialFittingDate))
            }
            .onSuccess { updatedWearingTime ->
                logger.debug(
                    TAG,
                    "updateWearingTimeWithOtcInitialFittingDate".toPublic(),
                    device.toSerialNumber(),
                    updatedWearingTime.toLogSuccess().toPrivate()
                )
            }
    }

    /**
     * Works in two stages: reading the shared client data from the device, then having the
     * container extract the fitting date from it. A failure in either stage is returned, but only
     * a first-stage failure is logged here.
     */
    private suspend fun readOtcInitialFittingDate(device: MonitoringDevice): Result<Instant> {
        return device.readSharedClientData()
            .onFailure { error ->
                logger.error(
                    TAG,
                    "readSharedClientData".toPublic(),
                    device.toSerialNumber(),
                    error.toLogError().toPublic()
                )
            }
            .onSuccess { sharedClientData ->
                logger.debug(
                    TAG,
                    "readSharedClientData".toPublic(),
                    device.toSerialNumber(),
                    "".toLogSuccess().toPublic()
                )
            }
            .fold(
                onSuccess = { sharedClientData ->
                    sharedClientDataContainer.readOtcInitialFittingDate(sharedClientData, device)
                },
                onFailure = { Result.failure(it) }
            )
    }

    /**
     * Read wearing time from the device.
     * If [DeviceObjectId.DATA_LOGGING_USER] is supported, it is read,
     * otherwise [DeviceObjectId.USAGE_LOGGING_BASELINE] is used if supported.
     */
    private suspend fun readWearingTime(device: MonitoringDevice): Result<WearingTime> {
        // Branch order sets precedence: a device that supports both objects is always read through
        // DATA_LOGGING_USER.
        return when {
            device.supports(DeviceObjectId.DATA_LOGGING_USER) -> {
                readWearingTimeFromDataLoggingUser(device)
            }
            device.supports(DeviceObjectId.USAGE_LOGGING_BASELINE) -> {
                readWearingTimeFromUsageLogging(device)
            }
            else -> {
                // Reached when neither logging object is supported; it is reported as an internal
                // error, not as a consent problem.
                Result.failure(
                    MonitoringError.Internal(
                        message = "No supported device objects found for reading wearing time"
                    )
                )
            }
        }
    }

    /**
     * Same flow as the DATA_LOGGING_USER read, but for the baseline object and its own
     * `toWearingTime` conversion.
     */
    private suspend fun readWearingTimeFromUsageLogging(device: MonitoringDevice): Result<WearingTime> {
        return device.read(
            samRequest = SingularSamReadRequest(DeviceObjectId.USAGE_LOGGING_BASELINE),
            priority = ObjectAccessPriority.HIGH_PRIORITY
        ).onFailure { error ->
            logger.error(
                TAG,
                "readWearingTimeFromUsageLogging".toPublic(),
                device.toSerialNumber(),
                error.toLogError().toPublic()
            )
        }.map {
            (it as UsageLoggingBaselineDeviceObject).toWearingTime()
        }.onSuccess { wearingTime ->
            logger.info(
                TAG,
                "readWearingTimeFromUsageLogging".toPublic(),
                device.toSerialNumber(),
                wearingTime.toLogSuccess().toPrivate()
            )
        }
    }

    /**
     * A failure to determine the consent flag is returned as that failure, not treated as consent
     * being off.
     */
    private suspend fun checkDataLoggingConsentFromSharedClientData(device: MonitoringDevice): Result<WearingTime> {
        return device.isDataLoggingConsentEnabledFromSharedClientData(sharedClientDataContainer)
            .onFailure { error ->
                logger.error(TAG, error.toLogError().toPublic())
            }
            .fold(
                onSuccess = { isDataLoggingConsentEnabled ->
                    if (isDataLoggingConsentEnabled) {
                        // With consent confirmed, the read uses the same object precedence as the
                        // app-consent path but without the OTC fitting-date step.
                        readWearingTime(device)
                    } else {
                        // Uses the same `DataLoggingDisabled` reason as a denied app-provided
                        // consent, so callers see one error for both kinds of missing consent.
                        MonitoringError.InvalidRequest(reason = InvalidRequestReason.DataLoggingDisabled)
                            .also { logger.error(TAG, it.toLogError().toPublic()) }
                            .let { Result.failure(it) }
                    }
                },
                onFailure = { Result.failure(it) }
            )
    }

    companion object {
        /**
         * Log tag passed to every logger call in this class.
         */
        private const val TAG = "WearingTimeFeatureImpl"
    }
}
