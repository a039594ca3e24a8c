/*
 * Plays a beep on one monitoring device chosen by serial number. A side-dependent feature built
 * from the device set and the beep requirements tracks each device's state, and the validator
 * reads that same state to turn a serial number into a device or a failure. Only after validation
 * succeeds is a write request with the beep action object built and sent, and a failure at either
 * step is logged and returned.
 */
package com.galvemex.nativemonitoring.services.monitoring.playbeep.internal

import com.galvemex.communicationtypes.generated.PlayBeepActionDeviceObject
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.playbeep.PlayBeepActionFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default arguments are evaluated in order, so the validator always checks the state of
 * whichever sideDependentFeature is passed or created. Supplying a custom feature therefore also
 * changes what playBeep validates against.
 */
class PlayBeepActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = PlayBeepActionFeatureRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : PlayBeepActionFeature {

    /**
     * This is the same flow the validator reads, so callers see the states that decide whether
     * playBeep goes ahead.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun playBeep(serialNumber: String): Result<Unit> {
        logger.info(TAG, "Play beep for".toPublic(), serialNumber.toSerialNumber())
        // A validation failure is logged here and then passed through unchanged by fold, so no
        // write is attempted. On success, validation yields the device to write to.
        return sideDependentFeatureValidator
            .validate(serialNumber = serialNumber)
            .onFailure { throwable ->
                logger.error(
                    TAG,
                    "Play beep for".toPublic(),
                    serialNumber.toSerialNumber(),
                    throwable.toLogError().toPublic(),
                )
            }
            .fold(
                onSuccess = { device -> playBeepForDevice(device) },
                onFailure = { throwable -> Result.failure(throwable) },
            )
    }

    private suspend fun playBeepForDevice(
        device: MonitoringDevice
    ): Result<Unit> {
        logger.verbose(TAG, "playBeepForDevice for".toPublic(), device.toSerialNumber())
        // The action object carries an empty Void payload. SamWriteRequestCreator adds a
        // transaction to the request before it is written.
        val writeRequest = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(
                deviceObject = PlayBeepActionDeviceObject(
                    com.galvemex.communicationtypes.generated.Void()
                )
            )
        )
        // Write failures are logged, but the Result is returned as it is, so callers still receive
        // the failure.
        return device.write(writeRequest)
            .onFailure { throwable ->
                logger.error(
                    TAG,
                    "playBeepForDevice for".toPublic(),
                    device.toSerialNumber(),
                    throwable.toLogError().toPublic(),
                )
            }
    }

    companion object {
        private const val TAG = "PlayBeepFeatureImpl"
    }
}
