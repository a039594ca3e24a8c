/*
 * Reads whether Bluetooth Classic HFP is allowed on the device currently on the phone's ear side
 * and returns it as an HfpAvailabilityState. read() runs the validator first, then takes the
 * observer's current phone-ear-side device, then makes one high-priority read of
 * BT_CLASSIC_HFP_ALLOWED on that device. Each failure is logged and returned early as
 * Result.failure. The exposed state is the side-independent feature's flow, which also feeds the
 * default validator.
 */
package com.galvemex.nativemonitoring.services.configuration.hfpavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicHfpAllowed
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.hfpavailability.HfpAvailabilityState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments are evaluated in order, so the default featureValidator watches whatever
 * sideIndependentFeature is passed in, not necessarily the default one.
 */
internal class HfpAvailabilityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
        devices,
        scope,
        logger,
        HfpAvailabilityRequirements,
        phoneEarSideObserver
    ),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator = PhoneEarSideIndependentFeatureValidator(
        logger,
        sideIndependentFeature.state,
        phoneEarSideObserver
    )
) : HfpAvailabilityFeature {

    /**
     * This is the same StateFlow instance as the side-independent feature's, and this class keeps
     * no state of its own.
     */
    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    override suspend fun read(): Result<HfpAvailabilityState> {
        val functionName = ::read.name.toPublic()
        // A failed check here returns before the observer or the device is touched.
        val validated = featureValidator.validate()
        if (validated.isFailure) {
            val error = validated.exceptionOrNull()!!
            logger.error(TAG, functionName, error.toLogError().toPublic())
            return Result.failure(error)
        }
        // Reading .value takes a snapshot without waiting for a later emission, so a failure
        // stored at this moment is returned as it is.
        val phoneEarSideDeviceFlow = phoneEarSideObserver.phoneEarSideDeviceFlow.value
        val phoneEarSideDevice = if (phoneEarSideDeviceFlow.isSuccess)
            phoneEarSideDeviceFlow.getOrThrow()
        else {
            val error = phoneEarSideDeviceFlow.exceptionOrNull()!!
            logger.error(TAG, functionName, error.toLogError().toPublic())
            return Result.failure(error)
        }

        // The outcome is logged only here, as info with the state on success and as error
        // otherwise, because the private helpers below do not log.
        val hfpAvailabilityState = readHfpAvailabilityState(phoneEarSideDevice)
        if (hfpAvailabilityState.isSuccess) {
            logger.info(TAG, functionName, "state: ${hfpAvailabilityState.getOrThrow()}".toLogSuccess().toPublic())
        } else {
            logger.error(TAG, functionName, hfpAvailabilityState.exceptionOrNull()!!.toLogError().toPublic())
        }
        return hfpAvailabilityState
    }

    private suspend fun readHfpAvailabilityState(
        device: MonitoringDevice
    ): Result<HfpAvailabilityState> {
        // A failed device read is passed on with its original exception, not wrapped.
        val btClassicHpfAllowed = readBtClassicHpfAllowed(device)
        return if (btClassicHpfAllowed.isSuccess) {
            Result.success(HfpAvailabilityState(btClassicHpfAllowed.getOrThrow()))
        } else {
            Result.failure(btClassicHpfAllowed.exceptionOrNull()!!)
        }
    }

    private suspend fun readBtClassicHpfAllowed(device: MonitoringDevice): Result<Boolean> {
        val singularSamRequest = SingularSamReadRequest(id = DeviceObjectId.BT_CLASSIC_HFP_ALLOWED)
        val priorityLevel = ObjectAccessPriority.HIGH_PRIORITY
        // The request asks for exactly one object, and toBtClassicHfpAllowed below turns the
        // response into the Boolean.
        val deviceObjectResponse = device.read(singularSamRequest, priorityLevel)
        return if (deviceObjectResponse.isSuccess) {
            Result.success(deviceObjectResponse.getOrThrow().toBtClassicHfpAllowed())
        } else {
            Result.failure(deviceObjectResponse.exceptionOrNull()!!)
        }
    }

    internal companion object {
        /**
         * Every log line from read() carries this tag.
         */
        private const val TAG = "HfpAvailabilityFeatureImpl"
    }
}
