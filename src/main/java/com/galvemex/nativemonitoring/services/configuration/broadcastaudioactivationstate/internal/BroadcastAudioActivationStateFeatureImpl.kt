/*
 * Serves the broadcast audio activation feature by checking a serial number against the shared
 * feature state and then reading or writing the BLE audio broadcast persistent on/off config
 * object on the matching device. The public read and write methods only validate and log, while
 * the private helpers access the device and convert or build the device object. Feature state
 * comes from a SideDependentFeatureImpl built from the same devices, scope, logger and
 * requirements object, and the default validator checks against that same state flow. A validation
 * failure is returned as a failure without touching any device.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.internal

import com.galvemex.communicationtypes.generated.BleAudioBroadcastPersistentOnOffConfig
import com.galvemex.communicationtypes.generated.BleAudioBroadcastPersistentOnOffConfigDeviceObject
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBroadcastAudioActivationState
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationState
import com.galvemex.nativemonitoring.services.configuration.broadcastaudioactivationstate.BroadcastAudioActivationStateFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments can refer only to earlier parameters, so the default validator is tied to
 * whichever sideDependentFeature is passed in or created; placing validator before
 * sideDependentFeature would not compile.
 */
internal class BroadcastAudioActivationStateFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            requirements = BroadcastAudioActivationStateRequirements,
        ),
    private val validator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : BroadcastAudioActivationStateFeature {
    /**
     * Exposes the same flow the validator reads, so callers see the per-device states that decide
     * whether read and write go ahead.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<BroadcastAudioActivationState> {
        // Unlike write, read logs nothing on entry; these messages are used only if validation
        // fails, and then at error level.
        val logMessages = arrayOf<LogMessage>(
            "read".toPublic(),
            serialNumber.toSerialNumber(),
        )

        return validator.validate(serialNumber)
            .fold(
                onSuccess = { validatedDevice ->
                    readBroadcastAudioActivationState(
                        device = validatedDevice,
                    )
                },
                onFailure = {
                    logger.error(
                        TAG,
                        *logMessages,
                        it.toLogError().toPublic(),
                    )
                    Result.failure(it)
                },
            )
    }

    override suspend fun write(
        serialNumber: String,
        broadcastAudioActivationState: BroadcastAudioActivationState,
    ): Result<Unit> {
        val logMessages = arrayOf<LogMessage>(
            "write".toPublic(),
            "$broadcastAudioActivationState to".toPublic(),
            serialNumber.toSerialNumber(),
        )
        // The call is logged at info before validation, and the same messages are reused for the
        // verbose log when validation fails.
        logger.info(
            TAG,
            *logMessages,
        )

        // On success the validated device goes to the write helper, and that helper's result
        // becomes this method's result.
        return validator.validate(serialNumber)
            .fold(
                onSuccess = { validatedDevice ->
                    writeBroadcastAudioActivationState(
                        device = validatedDevice,
                        broadcastAudioActivationState = broadcastAudioActivationState,
                    )
                },
                onFailure = {
                    logger.verbose(
                        TAG,
                        *logMessages,
                        it.toLogError().toPublic(),
                    )
                    Result.failure(it)
                },
            )
    }

    /**
     * Builds one write request that carries only the enabled flag of the given state, wraps it in
     * a transaction and sends it; the device result is returned unchanged, logged at info on
     * success and at verbose on failure.
     */
    private suspend fun writeBroadcastAudioActivationState(
        device: MonitoringDevice,
        broadcastAudioActivationState: BroadcastAudioActivationState,
    ): Result<Unit> {
        val logMessages = arrayOf<LogMessage>(
            "writeBroadcastAudioActivationState $broadcastAudioActivationState".toPublic(),
            device.toSerialNumber(),
        )

        val samWriteRequests = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(
                BleAudioBroadcastPersistentOnOffConfigDeviceObject(
                    BleAudioBroadcastPersistentOnOffConfig(
                        enabled = broadcastAudioActivationState.enabled,
                    ),
                ),
            ),
        )

        return device.write(
            samWriteRequests,
        ).onSuccess {
            logger.info(
                TAG,
                *logMessages,
                toLogSuccess().toPublic(),
            )
        }.onFailure {
            logger.verbose(
                TAG,
                *logMessages,
                it.toLogError().toPublic(),
            )
        }
    }

    /**
     * Reads the config object by id at high priority, converts the raw response with
     * toBroadcastAudioActivationState, and logs a failed read at verbose before passing the
     * failure on.
     */
    private suspend fun readBroadcastAudioActivationState(
        device: MonitoringDevice,
    ): Result<BroadcastAudioActivationState> {
        return device.read(
            samRequest = SingularSamReadRequest(DeviceObjectId.BLE_AUDIO_BROADCAST_PERSISTENT_ON_OFF_CONFIG),
            priority = ObjectAccessPriority.HIGH_PRIORITY,
        ).map {
            it.toBroadcastAudioActivationState()
        }.onFailure {
            logger.verbose(
                TAG,
                "Failed to read broadcast audio activation state".toPublic(),
                device.toSerialNumber(),
                it.toLogError().toPublic(),
            )
        }
    }

    /**
     * TAG is the log tag for every entry this class writes.
     */
    private companion object {
        private const val TAG = "BroadcastAudioActivationStateFeatureImpl"
    }
}
