/*
 * Implements the iBeacon feature for a set of devices. Its state comes straight from a side
 * dependent feature, and disableUntilNextReboot writes a remove-BLE-advertising-content action to
 * one device. A request first passes the serial number through the validator, which resolves it to
 * a device or fails. It then asks the request manager whether the write was already requested in
 * the device's current boot cycle. The write goes out only when it was not, and a failed write
 * clears the manager's record for that device so a later call retries.
 */
package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.communicationtypes.generated.RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject
import com.galvemex.communicationtypes.generated.Void
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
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
import com.galvemex.nativemonitoring.services.configuration.ibeacon.IBeaconFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments build on earlier parameters. The side dependent feature shares devices, scope,
 * logger and requirements, and the validator reads that feature's state, so an injected
 * sideDependentFeature also feeds the default validator.
 */
internal class IBeaconFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val featureRequirements: FeatureRequirements = IBeaconRequirements,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            requirements = featureRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
    private val disableUntilNextRebootRequestManager: DisableUntilNextRebootRequestManager =
        DisableUntilNextRebootRequestManager(logger = logger),
) : IBeaconFeature {
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun disableUntilNextReboot(serialNumber: String): Result<Unit> {
        logger.info(TAG, "disableUntilNextReboot".toPublic(), serialNumber.toSerialNumber())

        // A validation failure is logged with the serial number and returned straight out of
        // disableUntilNextReboot through getOrElse, so no boot cycle check or write happens.
        val device =
            sideDependentFeatureValidator
                .validate(serialNumber)
                .onFailure { error ->
                    logger.error(
                        TAG,
                        "disableUntilNextReboot".toPublic(),
                        serialNumber.toSerialNumber(),
                        error.toLogError().toPublic(),
                    )
                }.getOrElse { return Result.failure(it) }

        return removeBleAdvertisingContentUntilNextReboot(device)
    }

    private suspend fun removeBleAdvertisingContentUntilNextReboot(device: MonitoringDevice): Result<Unit> {
        // The check itself records the current boot cycle id. In boot cycle 5 the first call sees
        // false and writes, a second call sees true and is skipped, and after a reboot to cycle 6
        // it writes again. If the id cannot be read, getOrNull gives null and the write still goes
        // out.
        if (disableUntilNextRebootRequestManager
                .hasRequestedDisableUntilNextRebootForTheCurrentBootCycle(
                    device = device,
                ).getOrNull() == true
        ) {
            logger.verbose(
                TAG,
                "removeBleAdvertisingContentUntilNextReboot skipped. Already disabled for the current boot cycle".toPublic(),
            )

            // A skipped call reports success even though this call wrote nothing.
            return Result.success(Unit)
        }

        // Shared by the success and failure logs below.
        val description = "removeBleAdvertisingContentUntilNextReboot write SingularSamWriteRequest".toPublic()

        // The write result is returned as is. A failure is also reported to the request manager, so
        // a retry in the same boot cycle writes again.
        return device
            .write(
                SamWriteRequestCreator.addTransactionToRequest(
                    SingularSamWriteRequest(RemoveBleAdvertisingContentUntilNextRebootActionDeviceObject(Void())),
                ),
            ).onSuccess {
                logger.info(
                    TAG,
                    description.toLogSuccess().toPublic(),
                )
            }.onFailure {
                logger.error(
                    TAG,
                    "$description ${it.toLogError()}".toPublic(),
                )
                disableUntilNextRebootRequestManager.onDisableUntilNextRebootFailure(device)
            }
    }

    companion object {
        private const val TAG = "IBeaconFeatureImpl"
    }
}
