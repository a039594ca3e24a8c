/*
 * Writes a digital listening check mode action to one device, chosen by serial number, and reports
 * the outcome as a Result. `write` logs the call and resolves the serial number through the
 * validator. If that fails, it logs the error and returns it. Otherwise
 * `writeDigitalListeningCheckMode` wraps the action in a SAM write request and sends it to the
 * device. A device failure is turned into `MonitoringError.Internal`. The exposed state and the
 * validator both read the same side-dependent feature state.
 */
package com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.internal

import com.galvemex.communicationtypes.generated.SetCiDigitalListeningCheckModeActionDeviceObject
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toCompSetCiDigitalListeningCheckModeActionDeviceObject
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeAction
import com.galvemex.nativemonitoring.services.configuration.digitallisteningcheckmode.DigitalListeningCheckModeFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from `sideDependentFeature.state`, so an injected feature also
 * drives validation unless a validator is passed in too. The default feature is built from
 * `DigitalListeningCheckModeFeatureRequirements`.
 */
internal class DigitalListeningCheckModeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices, scope, logger, DigitalListeningCheckModeFeatureRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger, sideDependentFeature.state
    )
) : DigitalListeningCheckModeFeature {

    companion object {
        private const val TAG = "DigitalListeningCheckModeFeatureImpl"
    }

    /**
     * Callers see the same per-device state flow that the validator consults, so this flow shows
     * which devices `write` can accept.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun write(
        serialNumber: String,
        action: DigitalListeningCheckModeAction
    ): Result<Unit> {
        logger.info(
            TAG,
            "write DigitalListeningCheckModeAction for".toPublic(),
            serialNumber.toSerialNumber()
        )
        // Validation turns the serial number into a device. On failure, the `getOrElse` block
        // returns from `write` with the validator's own error, so no request is built.
        val device = sideDependentFeatureValidator.validate(serialNumber).getOrElse {
            logger.error(TAG, "write DigitalListeningCheckModeAction for".toPublic(), serialNumber.toSerialNumber(), it.toLogError().toPublic())
            return Result.failure(it)
        }
        return writeDigitalListeningCheckMode(device, action)
    }

    private suspend fun writeDigitalListeningCheckMode(
        device: MonitoringDevice,
        action: DigitalListeningCheckModeAction
    ): Result<Unit> {
        logger.info(
            TAG,
            "writeDigitalListeningCheckMode for".toPublic(),
            device.toSerialNumber()
        )
        // The action is converted to its device-object content, wrapped in a single write request,
        // and then given a transaction before it is sent.
        val sam = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(
                SetCiDigitalListeningCheckModeActionDeviceObject(
                    content = action.toCompSetCiDigitalListeningCheckModeActionDeviceObject()
                )
            )
        )

        val result = device.write(sam)
        if (result.isSuccess) {
            logger.info(TAG,  "writeDigitalListeningCheckMode for".toPublic(),
                device.toSerialNumber(), toLogSuccess().toPublic(),)
            // On success the device's own Result is returned as is.
            return result
        } else {
            // Only the device exception's message survives here, and a null message prints as
            // "null". Callers always receive `MonitoringError.Internal`, never the original
            // exception type.
            val error = MonitoringError.Internal("writeDigitalListeningCheckMode error ${result.exceptionOrNull()?.message}")
            logger.error(TAG, "writeDigitalListeningCheckMode for".toPublic(),
                device.toSerialNumber(), error.toLogError().toPublic(),)
            return Result.failure(error)
        }
    }
}
