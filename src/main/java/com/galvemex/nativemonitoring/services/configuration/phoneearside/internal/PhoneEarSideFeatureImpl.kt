/*
 * Answers whether the device with a given serial number is on the phone ear side. The serial
 * number first passes through a validator built on the side-dependent feature's state. Only a
 * validated device reaches readPhoneEarSide, which answers from the CROS role where one applies
 * and otherwise reads the PHONE_EAR_SIDE object from the device. The feature state is passed
 * through unchanged from the shared side-dependent feature.
 */
package com.galvemex.nativemonitoring.services.configuration.phoneearside.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.isPhoneEarSide
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosRx
import com.galvemex.nativemonitoring.common.internal.extensions.isCrosTx
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.phoneearside.PhoneEarSideFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Both collaborators default from devices, logger and scope. The default validator is built from
 * sideDependentFeature.state, so an injected sideDependentFeature also supplies the state that the
 * default validator checks against.
 */
internal class PhoneEarSideFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices = devices,
            scope = scope,
            logger = logger,
            requirements = PhoneEarSideRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : PhoneEarSideFeature {
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    /**
     * A validation failure is returned as the failure, so no device read happens for a serial
     * number that fails validation.
     */
    override suspend fun isOnPhoneSide(serialNumber: String): Result<Boolean> =
        sideDependentFeatureValidator
            .validate(serialNumber = serialNumber)
            .fold(
                onSuccess = { device -> readPhoneEarSide(device) },
                onFailure = { error -> Result.failure(error) },
            )

    private suspend fun readPhoneEarSide(device: MonitoringDevice): Result<Boolean> =
        when {
            // CROS devices answer without reading the device: Rx counts as the phone side and Tx
            // does not.
            device.isCrosRx() -> Result.success(true)
            device.isCrosTx() -> Result.success(false)
            else -> {
                SingularSamReadRequest(id = DeviceObjectId.PHONE_EAR_SIDE)
                    .let { request -> device.read(request, ObjectAccessPriority.HIGH_PRIORITY) }
                    .map { deviceObject -> deviceObject.isPhoneEarSide() }
            }
        }
}
