/*
 * Reads and writes the OTC last fitting date across a set of monitoring devices. Each public call
 * first runs the side-independent validator, and only when it succeeds does it read every device's
 * shared client data bytes. Those bytes go to SharedClientDataContainer, which decodes the date or
 * writes a new one. The per-device results are then combined by getResultOrFailure, which is given
 * the device count. Feature state comes from a SideIndependentFeature built from the same devices,
 * scope, logger and OtcSelfFittingRequirements, and the validator watches that same state flow.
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
import com.galvemex.nativemonitoring.services.configuration.otcselffitting.OtcLastFittingDateFeature

import java.time.Instant

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from sideIndependentFeature.state, so if a different
 * sideIndependentFeature is passed in, the default validator follows it rather than the built-in
 * one.
 */
internal class OtcLastFittingDateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideIndependentFeature: SideIndependentFeature = SideIndependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = OtcSelfFittingRequirements,
    ),
    private val sideIndependentFeatureValidator: SideIndependentFeatureValidator =
        SideIndependentFeatureValidator(devices, logger, sideIndependentFeature.state),
) : OtcLastFittingDateFeature {

    companion object {
        private const val TAG = "OtcLastFittingDateFeatureImpl"
    }

    /**
     * Callers watch the same flow that the validator checks, so the readiness they see matches
     * what gates read and write.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    /**
     * Runs the validator first, and only reads devices when it succeeds; a validation failure is
     * returned without touching any device.
     */
    override suspend fun read(): Result<Instant> {

        sideIndependentFeatureValidator.validate()
            .onSuccess { return readSharedClientDataForReadOtcLastFittingDate() }
            .onFailure {
                // Any throwable that is not a MonitoringError becomes MonitoringError.Internal, so
                // callers only ever get MonitoringError failures.
                return Result.failure(it as? MonitoringError ?: MonitoringError.Internal())
            }
        return Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
    }

    override suspend fun write(date: Instant): Result<Unit> {

        sideIndependentFeatureValidator.validate()
            .onSuccess { return readSharedClientDataForWriteOtcLastFittingDate(date) }
            .onFailure {
                return Result.failure(it as? MonitoringError ?: MonitoringError.Internal())
            }
        return Result.failure(MonitoringError.InvalidRequest(InvalidRequestReason.FeatureIsInitialising))
    }

    /**
     * Builds one Result per device whose shared client data could be read, so the list holds
     * between zero and devices.size entries. For example, with two devices and one failed read it
     * holds one entry, and getResultOrFailure gets the expected count of 2 to compare with.
     */
    private suspend fun readSharedClientDataForReadOtcLastFittingDate(): Result<Instant> {

        // Devices whose shared client data could not be read contribute no result
        val results = devices.mapNotNull { device ->
            device.readSharedClientData()
                .onFailure {
                    logger.error(
                        TAG,
                        "readSharedClientData".toPublic(),
                        device.toSerialNumber(),
                        it.toLogError().toPublic(),
                    )
                }
                .onSuccess {
                    logger.debug(
                        TAG,
                        "readSharedClientData".toPublic(),
                        device.toSerialNumber(),
                        "".toLogSuccess().toPublic(),
                    )
                    // Leaves the lambda with the decoded Result, even when that Result is a
                    // failure. A device whose data was read but whose date could not be decoded
                    // therefore still adds a failure entry, unlike a device whose read failed.
                    return@mapNotNull readOtcLastFittingDate(it, device)
                }
            // Only reached when the shared client data read failed, because the success branch has
            // already returned.
            null
        }

        return results.getResultOrFailure(devices.size)
    }

    /**
     * Decodes the date from one device's raw shared client data through the container, logs the
     * outcome with the device serial number, and passes the container's success or failure through
     * unchanged.
     */
    private suspend fun readOtcLastFittingDate(
        data: ByteArray,
        device: MonitoringDevice,
    ): Result<Instant> {

        sharedClientDataContainer.readOtcLastFittingDate(data, device)
            .onFailure {
                logger.error(
                    TAG,
                    "readOtcLastFittingDate".toPublic(),
                    device.toSerialNumber(),
                    it.toLogError().toPublic(),
                )
                return Result.failure(it)
            }
            .onSuccess {
                logger.debug(
                    TAG,
                    "readOtcLastFittingDate".toPublic(),
                    device.toSerialNumber(),
                    "fittingDate: $it".toLogSuccess().toPublic(),
                )
                return Result.success(it)
            }
        return Result.failure(MonitoringError.Internal())
    }

    /**
     * Mirrors the read path: each device's current shared client data is read first, and those
     * bytes go to the container together with the new date.
     */
    private suspend fun readSharedClientDataForWriteOtcLastFittingDate(date: Instant): Result<Unit> {

        // Devices whose shared client data could not be read contribute no result
        val results = devices.mapNotNull { device ->
            device.readSharedClientData()
                .onFailure {
                    logger.error(
                        TAG,
                        "readSharedClientData".toPublic(),
                        device.toSerialNumber(),
                        it.toLogError().toPublic(),
                    )
                }
                .onSuccess {
                    logger.debug(
                        TAG,
                        "readSharedClientData".toPublic(),
                        device.toSerialNumber(),
                        "".toLogSuccess().toPublic(),
                    )
                    // As on the read path, a write failure is kept as an entry, while a failed
                    // data read adds nothing.
                    return@mapNotNull writeOtcLastFittingDate(it, date, device)
                }
            null
        }

        // Combines the per-device Unit results in the same way as the read path, against the full
        // device count.
        return results.getResultOrFailure(devices.size)
    }

    /**
     * Asks the container to write the date into one device's shared client data and logs the
     * requested date on both success and failure, so failed writes can be traced to their input.
     */
    private suspend fun writeOtcLastFittingDate(
        data: ByteArray,
        date: Instant,
        device: MonitoringDevice,
    ): Result<Unit> {

        sharedClientDataContainer.writeOtcLastFittingDate(data, device, date)
            .onFailure {
                logger.error(
                    TAG,
                    "writeOtcLastFittingDate".toPublic(),
                    device.toSerialNumber(),
                    "date: $date".toPublic(),
                    it.toLogError().toPublic(),
                )
                return Result.failure(it)
            }
            .onSuccess {
                logger.debug(
                    TAG,
                    "writeOtcLastFittingDate".toPublic(),
                    device.toSerialNumber(),
                    "date: $date".toPublic(),
                    "Wrote lastFittingDate: $date".toLogSuccess().toPublic(),
                )
                return Result.success(Unit)
            }
        return Result.failure(MonitoringError.Internal())
    }
}
