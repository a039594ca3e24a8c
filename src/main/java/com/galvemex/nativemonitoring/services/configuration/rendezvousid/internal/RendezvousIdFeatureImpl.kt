/*
 * Resolves a serial number to a monitoring device and reads that device's rendezvous ID as a
 * Result. read logs the request and asks the validator for the device. readRendezvousId then reads
 * the device's shared client data and passes it to the container, which extracts the ID. A failure
 * in validation or in the shared-data read is logged and returned as a failure, and no later step
 * runs.
 */
package com.galvemex.nativemonitoring.services.configuration.rendezvousid.internal

import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.sharedclientdata.SharedClientDataContainer
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.LogMessage
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.rendezvousid.RendezvousIdFeature

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * Default arguments may use earlier parameters, so the default validator watches the state of
 * whichever sideDependentFeature is supplied.
 */
internal class RendezvousIdFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sharedClientDataContainer: SharedClientDataContainer,
    private val sideDependentFeature: SideDependentFeature =
        SideDependentFeatureImpl(
            devices,
            scope,
            logger,
            RendezvousIdRequirements,
        ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(logger, sideDependentFeature.state),
) : RendezvousIdFeature {
    companion object {
        private const val TAG = "RendezvousIdFeatureImpl"
    }

    /**
     * This is the same flow the default validator checks, so the published state and validation
     * agree.
     */
    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> =
        sideDependentFeature.state

    override suspend fun read(serialNumber: String): Result<String> {
        // The array is built once so that the info log and any error log carry the same request
        // text and serial number.
        val messages = arrayOf<LogMessage>("read RendezvousId".toPublic(), serialNumber.toSerialNumber())
        logger.info(TAG, *messages)
        val monitoringDeviceResult = sideDependentFeatureValidator.validate(serialNumber)
        // fold is inline, so the return in onFailure exits read directly and skips
        // readRendezvousId.
        return monitoringDeviceResult.fold(
            onSuccess = { readRendezvousId(it) },
            onFailure = {
                logger.error(
                    TAG,
                    *messages,
                    it.toLogError().toPublic(),
                )
                return Result.failure(it)
            },
        )
    }

    /**
     * Assumes the device was already validated and takes it as-is.
     */
    private suspend fun readRendezvousId(monitoringDevice: MonitoringDevice): Result<String> {
        val sharedClientDataResult = monitoringDevice.readSharedClientData()

        // The container's Result is returned unchanged; its failures are not logged here.
        val rendezvousId =
            sharedClientDataResult.fold(
                onSuccess = {
                    sharedClientDataContainer.readRendezvousId(it, monitoringDevice)
                },
                onFailure = {
                    logger.error(
                        TAG,
                        "readSharedClientData".toPublic(),
                        monitoringDevice.toSerialNumber(),
                        it.toLogError().toPublic(),
                    )
                    return Result.failure(it)
                },
            )

        return rendezvousId
    }
}
