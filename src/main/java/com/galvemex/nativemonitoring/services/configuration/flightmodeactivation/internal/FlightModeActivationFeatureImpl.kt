/*
 * Sends a flight-mode command to one monitoring device. activate first checks the serial number
 * against the shared side-dependent state, then builds one write request that disables all
 * wireless protocols and writes it to the resolved device. The exposed state and the validator
 * both come from the same sideDependentFeature, so validation sees the same per-device state that
 * callers observe. Validation failures are logged and returned to the caller, while the outcome of
 * the device write is only logged.
 */
package com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.internal

import com.galvemex.communicationtypes.generated.DisableWirelessProtocolsActionDeviceObject
import com.galvemex.communicationtypes.generated.WirelessProtocol
import com.galvemex.communicationtypes.generated.WirelessProtocolBox
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.internal.SamWriteRequestCreator
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.flightmodeactivation.FlightModeActivationFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * By default the side-dependent feature is built from FlightModeActivationRequirements, and the
 * validator reads that feature's state. Replacing one default without the other can make
 * validation and the exposed state disagree.
 */
internal class FlightModeActivationFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            requirements = FlightModeActivationRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : FlightModeActivationFeature {

    companion object {
        private const val TAG = "FlightModeFeatureImpl"
    }

    /**
     * This is the same flow instance as sideDependentFeature.state, so the per-device states
     * follow that feature directly.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    /**
     * Activates flight mode.
     *
     * @param serialNumber Serial number of the device to activate flight mode on.
     * @return Failure if the serial number does not validate to a device, success otherwise.
     */
    override suspend fun activate(serialNumber: String?): Result<Unit> {
        logger.info(TAG, "activate".toPublic(), serialNumber.toSerialNumber())
        // validate resolves the serial number to a device. On failure the error is logged, and
        // getOrElse returns early from activate with that same failure, so no write is attempted.
        val device = sideDependentFeatureValidator
            .validate(serialNumber)
            .onFailure { error ->
                logger.error(
                    TAG,
                    "activate".toPublic(),
                    serialNumber.toSerialNumber(),
                    error.toLogError().toPublic(),
                )
            }
            .getOrElse { return Result.failure(it) }
        return activateFlightMode(device)
    }

    private suspend fun activateFlightMode(
        device: MonitoringDevice,
    ): Result<Unit> {
        // Built once and shared by both the success and failure log calls, so both entries carry
        // the same public label and serial number.
        val activateFlightModeMessage =
            arrayOf("activateFlightMode".toPublic(), device.toSerialNumber())
        // The request disables every wireless protocol by using the ALL value, and the single
        // request is passed through addTransactionToRequest before it is written.
        val samRequest = SamWriteRequestCreator.addTransactionToRequest(
            SingularSamWriteRequest(
                deviceObject = DisableWirelessProtocolsActionDeviceObject(
                    WirelessProtocolBox(
                        WirelessProtocol(
                            value = WirelessProtocol.ALL.value
                        )
                    )
                )
            )
        )

        device.write(
            samWriteRequests = samRequest
        ).onSuccess {
            logger.info(TAG, activateFlightModeMessage.toLogSuccess().toPublic())
        }.onFailure { error ->
            logger.error(TAG, *activateFlightModeMessage, error.toLogError().toPublic())
        }

        // Write failures are only logged; the result is always success.
        return Result.success(Unit)
    }
}
