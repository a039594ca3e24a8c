/*
 * Reads the implant configuration object from the monitoring device that matches a serial number,
 * and exposes each device's feature state. read logs the request, then asks the validator to
 * resolve the serial number to a device. On success it issues a single high-priority read of the
 * IMPLANT_CONFIGURATION object and converts the response. Every failure is logged with the serial
 * number and returned as a failed Result carrying the same throwable.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toImplantConfiguration
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.SamReadRequest
import com.galvemex.nativemonitoring.device.samaccess.SingularSamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfiguration
import com.galvemex.nativemonitoring.services.monitoring.implantconfiguration.ImplantConfigurationFeature
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Both collaborators can be injected. The default validator is wired to whichever
 * sideDependentFeature is in effect, so passing a custom feature also changes the state that the
 * default validator checks.
 */
internal class ImplantConfigurationFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices,
        scope,
        logger,
        ImplantConfigurationRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger,
        sideDependentFeature.state,
    ),
) : ImplantConfigurationFeature {

    /**
     * The validator reads this same flow, so the state that observers see and the state that
     * validation uses cannot diverge.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<ImplantConfiguration> {
        logger.info(
            TAG,
            "read implant configuration for".toPublic(),
            serialNumber.toSerialNumber(),
        )

        // The validator yields the MonitoringDevice for the serial number or a failure, so
        // readImplantConfiguration only ever runs for a device that passed validation.
        return sideDependentFeatureValidator.validate(serialNumber)
            .fold(
                onSuccess = { readImplantConfiguration(it) },
                onFailure = {
                    logger.error(
                        TAG,
                        "read implant configuration for".toPublic(),
                        serialNumber.toSerialNumber(),
                        it.toLogError().toPublic(),
                    )
                    Result.failure(it)
                },
            )
    }

    private suspend fun readImplantConfiguration(device: MonitoringDevice): Result<ImplantConfiguration> {
        // This requests only the single object id that ImplantConfigurationRequirements declares
        // for this feature.
        val request: SamReadRequest = SingularSamReadRequest(DeviceObjectId.IMPLANT_CONFIGURATION)

        // Conversion with toImplantConfiguration happens only inside onSuccess. An exception
        // thrown there propagates out of this method instead of becoming a failed Result, while
        // errors from device.read are logged and returned unchanged.
        return device.read(request, ObjectAccessPriority.HIGH_PRIORITY).fold(
            onSuccess = {
                val implantConfiguration = it.toImplantConfiguration()
                logger.info(
                    TAG,
                    "readImplantConfiguration for".toPublic(),
                    device.toSerialNumber(),
                    implantConfiguration.toLogSuccess().toPublic(),
                )
                Result.success(implantConfiguration)
            },
            onFailure = {
                logger.error(
                    TAG,
                    "readImplantConfiguration for".toPublic(),
                    device.toSerialNumber(),
                    it.toLogError().toPublic(),
                )
                Result.failure(it)
            },
        )
    }

    companion object {
        /**
         * Every log call in this class uses this tag.
         */
        private const val TAG = "ImplantConfigurationFeatureImpl"
    }
}
