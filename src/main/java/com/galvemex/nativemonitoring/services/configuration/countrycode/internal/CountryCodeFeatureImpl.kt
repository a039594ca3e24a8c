/*
 * Reads a device's country code in two steps: the validator turns a serial number into a device,
 * then the device's shared client data is read and handed to the container, which extracts the
 * country code. By default the side-dependent feature is built with CountryCodeRequirements, and
 * the validator checks against that feature's state. A failure at either step is logged with the
 * serial number and returned unchanged as Result.failure, so callers get the original error.
 */
package com.galvemex.nativemonitoring.services.configuration.countrycode.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.TAG
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.countrycode.CountryCodeFeature
import kotlinx.coroutines.CoroutineScope

/**
 * Both defaults are derived from earlier parameters, so passing a custom sideDependentFeature also
 * changes which state the default validator checks.
 */
internal class CountryCodeFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = CountryCodeRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger = logger,
        state = sideDependentFeature.state
    )
) : CountryCodeFeature {

    /**
     * This exposes the same state object the feature uses, so what callers observe matches what
     * the default validator checks.
     */
    override val state = sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<String> {
        logger.info(TAG, "read country code".toPublic(), serialNumber.toSerialNumber())

        val result = sideDependentFeatureValidator.validate(
            serialNumber = serialNumber
        )
        // If validation fails, the device is never read; the error is logged and passed through as
        // is.
        return result.fold(
            onSuccess = { device ->
                readSharedClientData(
                    device = device
                )
            },
            onFailure = { error ->
                logger.error(
                    TAG,
                    "read country code".toPublic(),
                    serialNumber.toSerialNumber(),
                    error.toLogError().toPublic(),
                )
                Result.failure(error)
            }
        )
    }

    private suspend fun readSharedClientData(device: MonitoringDevice): Result<String> {
        // Only a failed raw read is logged here; whatever Result the container returns, success or
        // failure, goes back to the caller untouched.
        return device.readSharedClientData().fold(
            onSuccess = { rawData ->
                sharedClientDataContainer.readCountryCode(
                    data = rawData,
                    device = device
                )
            },
            onFailure = { error ->
                logger.error(
                    TAG,
                    "readSharedClientData".toPublic(),
                    device.toSerialNumber(),
                    error.toLogError().toPublic()
                )
                Result.failure(error)
            }
        )
    }
}
