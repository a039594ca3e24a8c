/*
 * Reads the self-test information object from one monitoring device, chosen by serial number, and
 * returns it as a Result. A call to read first logs the request and asks the validator to turn the
 * serial number into a device. It then reads SELF_TEST_INFO at high priority and converts the
 * returned object. The per-device feature state flow is shared between the exposed state and the
 * validator. Every failure is logged with the same message prefix and handed back inside a failed
 * Result.
 */
package com.galvemex.nativemonitoring.services.monitoring.selftestinfo.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toSelfTestInfo
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfo
import com.galvemex.nativemonitoring.services.monitoring.selftestinfo.SelfTestInfoFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Kotlin evaluates default arguments in order, so the default validator uses the state of
 * whichever sideDependentFeature was passed in or built. Replacing only one of the two therefore
 * keeps both tied to one state flow.
 */
internal class SelfTestInfoFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = SelfTestInfoRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state,
    ),
) : SelfTestInfoFeature {

    /**
     * Exposes the same flow instance that the default validator is given.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<SelfTestInfo> {
        // The messages are built once so that the start log and any error log share the same
        // prefix.
        val messages = arrayOf<LogMessage>(
            "read Self test info for".toPublic(),
            serialNumber.toSerialNumber(),
        )
        logger.info(TAG, *messages)
        // When validation fails, the device read is skipped and the original exception is returned
        // in a new failed Result.
        return sideDependentFeatureValidator.validate(serialNumber)
            .fold(
                onSuccess = { device ->
                    readSelfTestInfo(device)
                },
                onFailure = {
                    logger.error(
                        TAG,
                        *messages,
                        it.toLogError().toPublic(),
                    )
                    Result.failure(it)
                },
            )
    }

    private suspend fun readSelfTestInfo(device: MonitoringDevice): Result<SelfTestInfo> {
        val messages = arrayOf<LogMessage>(
            "readSelfTestInfo for".toPublic(),
            device.toSerialNumber(),
        )
        // Requests the same object id that is listed in SelfTestInfoRequirements.
        val request = SingularSamReadRequest(DeviceObjectId.SELF_TEST_INFO)
        // A device error is logged and returned, not rethrown. A success is converted with
        // toSelfTestInfo, logged, and then wrapped.
        return device.read(request, ObjectAccessPriority.HIGH_PRIORITY)
            .fold(
                onSuccess = { deviceObject ->
                    val selfTestInfo = deviceObject.toSelfTestInfo()
                    logger.info(
                        TAG,
                        *messages,
                        selfTestInfo.toLogSuccess().toPublic(),
                    )
                    Result.success(selfTestInfo)
                },
                onFailure = {
                    logger.error(
                        TAG,
                        *messages,
                        it.toLogError().toPublic(),
                    )
                    Result.failure(it)
                },
            )
    }

    internal companion object {
        /**
         * Log tag used by every logger call in this class.
         */
        private const val TAG = "SelfTestInfoFeatureImpl"
    }
}
