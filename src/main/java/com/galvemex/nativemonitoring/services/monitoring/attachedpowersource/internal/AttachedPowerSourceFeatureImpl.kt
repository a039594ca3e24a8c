/*
 * Reads the attached power source object from one monitoring device picked by serial number. A
 * side-dependent feature built from the device set supplies per-device state. A validator checks
 * each requested serial number against that state before any read. The device read is made at high
 * priority and its object is converted to an AttachedPowerSourceBox. Each outcome is logged
 * through the privacy logger, and validation or read failures come back as Result.failure rather
 * than being thrown.
 */
package com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toAttachedPowerSourceBox
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceBox
import com.galvemex.nativemonitoring.services.monitoring.attachedpowersource.AttachedPowerSourceFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default validator is built from sideDependentFeature.state, so passing a different
 * sideDependentFeature also changes the state the default validator checks against.
 */
internal class AttachedPowerSourceFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = AttachedPowerSourceRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : AttachedPowerSourceFeature {
    /**
     * The same flow the validator uses, so the state callers observe matches what read accepts.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    /**
     * Every call is logged before validation, so rejected serial numbers still leave a request
     * entry.
     */
    override suspend fun read(serialNumber: String): Result<AttachedPowerSourceBox> {
        logger.info(
            TAG,
            "read attached power source for".toPublic(),
            serialNumber.toSerialNumber()
        )
        // A validation failure is logged and passed back unchanged, and the device is never read.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device ->
                readAttachedPowerSource(device)
            },
            onFailure = { exception ->
                logger.error(
                    TAG,
                    "read attached power source for".toPublic(),
                    serialNumber.toSerialNumber(),
                    exception.toLogError().toPublic()
                )
                Result.failure(exception)
            }
        )
    }

    /**
     * Requests the single ATTACHED_POWER_SOURCE object; a successful read is converted and logged
     * before being wrapped, and a failed read is logged and returned as a failure.
     */
    private suspend fun readAttachedPowerSource(device: MonitoringDevice): Result<AttachedPowerSourceBox> = device.read(
        SingularSamReadRequest(id = DeviceObjectId.ATTACHED_POWER_SOURCE),
        ObjectAccessPriority.HIGH_PRIORITY
    ).fold(
        onSuccess = { deviceObject ->
            deviceObject.toAttachedPowerSourceBox().also { box ->
                logger.info(
                    TAG,
                    "readAttachedPowerSource for".toPublic(),
                    device.toSerialNumber(),
                    box.toLogSuccess().toPublic()
                )
            }
            .let {
                Result.success(it)
            }
        },
        onFailure = { exception ->
            logger.error(
                TAG,
                "readAttachedPowerSource for".toPublic(),
                device.toSerialNumber(),
                exception.toLogError().toPublic()
            )
            Result.failure(exception)
        }
    )

    companion object {
        // Log tag used by every entry in this class.
        private const val TAG = "AttachedPowerSourceFeatureImpl"
    }
}
