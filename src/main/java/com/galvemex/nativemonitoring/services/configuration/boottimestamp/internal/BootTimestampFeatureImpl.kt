/*
 * Writes a device's boot time to that device, computed as the current wall-clock time minus the
 * device's own reported time since reboot. The public write call checks the serial number through
 * the side-dependent feature validator, then runs a sequence of read, compute and write steps
 * against the resolved MonitoringDevice. A mutex makes these write calls run one at a time. The
 * request manager decides whether the write has already been requested for the current boot cycle,
 * and it is told about every failure after that check.
 */
package com.galvemex.nativemonitoring.services.configuration.boottimestamp.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.communicationtypes.generated.UnixTimeOfBoot
import com.galvemex.communicationtypes.generated.UnixTimeOfBootDeviceObject
import com.galvemex.communicationtypes.semantictypes.UnixTime
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toTimeSinceReboot
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.boottimestamp.BootTimestampFeature

import java.util.Date

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Builds its side-dependent feature, validator and request manager by default from the given
 * devices, logger and scope, and each of these can be replaced through the constructor; the
 * validator watches the same state flow that this class exposes.
 */
class BootTimestampFeatureImpl
    internal constructor(
        private val devices: Set<MonitoringDevice>,
        private val logger: PrivacyLogger,
        private val scope: CoroutineScope,
        private val featureRequirements: FeatureRequirements = BootTimestampRequirements,
        private val sideDependentFeature: SideDependentFeature =
            SideDependentFeatureImpl(
                devices,
                scope,
                logger,
                featureRequirements,
            ),
        private val sideDependentFeatureValidator: SideDependentFeatureValidator =
            SideDependentFeatureValidator(
                logger,
                sideDependentFeature.state,
            ),
        private val writeBootTimestampRequestManager: WriteBootTimestampRequestManager =
            WriteBootTimestampRequestManager(logger),
    ) : BootTimestampFeature {
        companion object {
            private const val TAG = "BootTimestampFeatureImpl"
        }

        // Passes through the per-device state of the side-dependent feature unchanged.
        override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
            sideDependentFeature.state

        // Makes each validate-and-write run finish before the next one starts.
        private val writeMutex = Mutex()

        // Result.onSuccess and onFailure are inline, so the return statements in their lambdas
        // leave write itself, and one of them is always hit.
        override suspend fun write(serialNumber: String): Result<Unit> {
            writeMutex.withLock {
                logger.info(TAG, "write boot timestamp to device".toPublic(), serialNumber.toSerialNumber())
                sideDependentFeatureValidator
                    .validate(serialNumber)
                    .onSuccess { monitoringDevice ->
                        return writeBootTimestamp(monitoringDevice)
                    }.onFailure {
                        logger.error(
                            TAG,
                            "write boot timestamp to device".toPublic(),
                            serialNumber.toSerialNumber(),
                            it.toLogError().toPublic(),
                        )
                        return Result.failure(it)
                    }
            }
            // A Result is always either success or failure, so a branch above has already returned
            // before this line.
            error("unreachable code")
        }

        private suspend fun writeBootTimestamp(device: MonitoringDevice): Result<Unit> {
            // Only a successful true skips the write; false, or a failed check that gives null,
            // goes on to compute and write.
            if (writeBootTimestampRequestManager
                    .hasRequestedWriteBootTimestampForTheCurrentBootCycle(device)
                    .getOrNull() == true
            ) {
                logger.verbose(TAG, "writeBootTimestamp skipped. Already written for the current boot cycle".toPublic())
                return Result.success(Unit)
            }

            // A failed read or computation is logged only at verbose level, reported to the
            // manager, and returned to the caller as a generic internal error rather than the
            // underlying cause.
            val rebootDateTime = calculateTimeOfReboot(device).onFailure {
                val errorMsg = "calculateTimeOfReboot error: ${it.toLogError()}"
                logger.verbose(TAG, "writeBootTimestamp to device".toPublic(), device.toSerialNumber(), errorMsg.toPublic())
                writeBootTimestampRequestManager.onWriteBootTimestampFailure(device)
                return Result.failure(MonitoringError.Internal())
            }.getOrThrow()

            // Wraps the boot time in a device object, adds a transaction to the write request,
            // then sends it to the device; a successful write returns the device's own result.
            return SingularSamWriteRequest(UnixTimeOfBootDeviceObject(UnixTimeOfBoot(rebootDateTime)))
                .let {
                    SamWriteRequestCreator.addTransactionToRequest(it)
                }.let {
                    device.write(it)
                }.onSuccess {
                    logger.info(TAG, "writeBootTimestamp to device".toPublic(), device.toSerialNumber(), "".toLogSuccess().toPublic())
                }.onFailure {
                    logger.error(TAG, "writeBootTimestamp to device".toPublic(), device.toSerialNumber(), it.toLogError().toPublic())
                    // Reports the failure to the manager before returning the device's error
                    // unchanged.
                    writeBootTimestampRequestManager.onWriteBootTimestampFailure(device)
                    return Result.failure(it)
                }
        }

        // Example: current epoch seconds 1_700_000_000 minus a time since reboot of 3_600 gives
        // 1_699_996_400. Converting to UInt and back keeps only the low 32 bits, read as unsigned,
        // so the result always lies between 0 and 4_294_967_295.
        private suspend fun calculateTimeOfReboot(device: MonitoringDevice): Result<UnixTime> {
            return device.readTimeSinceReboot().onFailure {
                return Result.failure(MonitoringError.Internal())
            }.map {
                val currentTimeHw = Date().toInstant().epochSecond
                val timeOfRebootSecondsSinceEpochBigInt = (currentTimeHw - it)
                return Result.success(
                    UnixTime(
                        timeOfRebootSecondsSinceEpochBigInt.toUInt().toLong(),
                    ),
                )
            }
        }

        // Reads the TIME_SINCE_REBOOT object at background priority and converts it with
        // toTimeSinceReboot; the caller subtracts this value from epoch seconds, so it is treated
        // as seconds.
        private suspend fun MonitoringDevice.readTimeSinceReboot(): Result<Long> =
            SingularSamReadRequest(DeviceObjectId.TIME_SINCE_REBOOT)
                .let { request -> read(request, ObjectAccessPriority.BACKGROUND) }
                .onFailure { return Result.failure(it) }
                .map { it.toTimeSinceReboot() }
    }
