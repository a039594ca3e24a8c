/*
 * Plays the identification LED pattern on one monitoring device chosen by serial number. play logs
 * the request and asks the validator to resolve the serial number to a device from the shared
 * side-dependent feature state. On success, it builds one write of the action device object, wraps
 * it through the transaction helper and sends it to that device. The state exposed to callers is
 * the same flow the validator is built on.
 */
package com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.internal

import com.galvemex.communicationtypes.generated.PlayIdentificationLedPatternActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SamWriteRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.playidentificationledpattern.PlayIdentificationLedPatternActionFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments are evaluated in order, so the default validator reads the state of whichever
 * sideDependentFeature is passed in, including a caller-supplied one.
 */
internal class PlayIdentificationLedPatternActionFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = PlayIdentificationLedPatternActionFeatureRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state
        )
) : PlayIdentificationLedPatternActionFeature {
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun play(serialNumber: String): Result<Unit> {
        logger.info(
            TAG,
            "Play identification led pattern for".toPublic(),
            serialNumber.toSerialNumber()
        )
        // fold is inline, so the return inside each lambda exits play directly. A validation
        // failure is logged and returned unchanged, without touching the device.
        sideDependentFeatureValidator.validate(serialNumber = serialNumber)
            .fold(
                onSuccess = { device: MonitoringDevice ->
                    return playIdentificationLedPattern(device = device)
                },
                onFailure = { error: Throwable ->
                    logger.error(
                        TAG,
                        "Play identification led pattern for".toPublic(),
                        serialNumber.toSerialNumber(),
                        error.toLogError().toPublic()
                    )
                    return Result.failure(error)
                }
            )
    }

    private suspend fun playIdentificationLedPattern(device: MonitoringDevice): Result<Unit> {
        logger.verbose(
            TAG,
            "playIdentificationLedPattern for".toPublic(),
            device.toSerialNumber()
        )
        // The action carries only an empty Void content. The single request is handed to
        // addTransactionToRequest, which returns the list that device.write expects.
        val writeRequest: List<SamWriteRequest> = SamWriteRequestCreator.addTransactionToRequest(
            samWriteRequest = SingularSamWriteRequest(
                deviceObject = PlayIdentificationLedPatternActionDeviceObject(
                    content = Void()
                )
            )
        )
        // onFailure only logs; the write result, success or failure, is returned to play and from
        // there to the caller as is.
        return device.write(writeRequest)
            .onFailure { error: Throwable ->
                logger.error(
                    TAG, "playIdentificationLedPattern for".toPublic(),
                    device.toSerialNumber(), error.toLogError().toPublic()
                )
            }
    }

    private companion object {
        private const val TAG = "PlayIdentificationLedPatternActionFeatureImpl"
    }
}
