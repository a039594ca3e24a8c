/*
 * Reads a hearing system id for one device picked by serial number. read first asks the validator
 * to resolve the serial number to a device, then reads that device's shared client data and hands
 * the data to the shared container, which extracts the id. A failure at either step is logged at
 * verbose level and returned unchanged as Result.failure. state mirrors the side-dependent
 * feature's state flow.
 */
package com.galvemex.nativemonitoring.services.configuration.hearingsystemid.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.hearingsystemid.HearingSystemIdFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments are evaluated in order, so the validator's default can use the state of the
 * sideDependentFeature declared before it; supplying only one of the two breaks that link.
 */
internal class HearingSystemIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = HearingSystemIdRequirements
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator = SideDependentFeatureValidator(
        logger, sideDependentFeature.state
    )
) : HearingSystemIdFeature {
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun read(serialNumber: String?): Result<String> {
        logger.info(TAG, "read HearingSystemId".toPublic(), serialNumber.toSerialNumber())

        // A validation failure short-circuits here, so no device read happens for an unknown or
        // invalid serial number.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { readHearingSystemId(sharedClientDataDevice = it) },
            onFailure = { error ->
                logger.verbose(TAG, "read HearingSystemId".toPublic(), serialNumber.toSerialNumber(), error.toLogError().toPublic())
                Result.failure(error)
            }
        )
    }

    private suspend fun readHearingSystemId(sharedClientDataDevice: MonitoringDevice): Result<String> {
        // The container only sees data from a successful read; a read error is passed on without
        // calling it.
        return sharedClientDataDevice.readSharedClientData().fold(
            onSuccess = { sharedClientDataContainer.readHearingSystemId(data = it, device = sharedClientDataDevice) },
            onFailure = { error ->
                logger.verbose(TAG, "readSharedClientData".toPublic(), sharedClientDataDevice.toSerialNumber(), error.toLogError().toPublic())
                Result.failure(error)
            }
        )
    }

    companion object {
        private const val TAG = "HearingSystemIdFeatureImpl"
    }
}
