/*
 * Turns a broadcast audio request into one device object write on a single chosen device. write
 * first validates the serial number against the side dependent feature state. On success,
 * writeBroadcastAudioInfo converts the public BroadcastAudioInfo into the generated
 * BleSetAudioBroadcastAction and sends it as a SingularSamWriteRequest. The conversion pads the
 * code and name to fixed lengths and maps the address types. The validator and the exposed state
 * both read the same sideDependentFeature state flow.
 */
package com.galvemex.nativemonitoring.services.configuration.broadcastaudio.internal

import com.galvemex.communicationtypes.generated.BleSetAudioBroadcastAction
import com.galvemex.communicationtypes.generated.SetBleAudioBroadcastActionDeviceObject
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.SideDependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.common.internal.extensions.toSerialNumber
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.samaccess.SingularSamWriteRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideDependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BleIdentityAddressType
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioFeature
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BroadcastAudioInfo
import com.galvemex.nativemonitoring.services.configuration.broadcastaudio.BtAddress
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow
import com.galvemex.communicationtypes.generated.BleIdentityAddressType as CommTypesBleIdentityAddressType
import com.galvemex.communicationtypes.semantictypes.BtAddress as CommTypesBtAddress

/**
 * The defaults build the side dependent feature from BroadcastAudioRequirements and a validator
 * over that feature's state, so passing another sideDependentFeature also changes what the default
 * validator checks.
 */
internal class BroadcastAudioFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val sideDependentFeature: SideDependentFeature = SideDependentFeatureImpl(
        devices = devices,
        scope = scope,
        logger = logger,
        requirements = BroadcastAudioRequirements,
    ),
    private val sideDependentFeatureValidator: SideDependentFeatureValidator =
        SideDependentFeatureValidator(
            logger = logger,
            state = sideDependentFeature.state,
        ),
) : BroadcastAudioFeature {

    override val state: StateFlow<Map<MonitoringDevice, FeatureState>> = sideDependentFeature.state

    override suspend fun write(
        serialNumber: String?,
        info: BroadcastAudioInfo,
    ): Result<Unit> {
        logger.info(TAG, "write $info".toPublic(), serialNumber.toSerialNumber())

        // Validation picks the target device for the serial number; a validation error is logged
        // and returned as the failure, and no write is attempted.
        return sideDependentFeatureValidator.validate(serialNumber).fold(
            onSuccess = { device ->
                writeBroadcastAudioInfo(
                    device = device,
                    info = info,
                )
            },
            onFailure = { error ->
                logger.error(TAG, "write $info".toPublic(), serialNumber.toSerialNumber(), error.toLogError().toPublic())
                Result.failure(error)
            },
        )
    }

    private suspend fun writeBroadcastAudioInfo(
        device: MonitoringDevice,
        info: BroadcastAudioInfo,
    ): Result<Unit> {
        logger.verbose(TAG, "writeBroadcastAudioInfo $info".toPublic())

        return device.write(
            SingularSamWriteRequest(
                SetBleAudioBroadcastActionDeviceObject(
                    content = info.toBleSetAudioBroadcastAction(),
                )
            )
        )
    }

    /**
     * Copies fields one to one, except that the code and name lists are padded to their fixed
     * array sizes and the address and address type are converted to their generated counterparts.
     */
    private fun BroadcastAudioInfo.toBleSetAudioBroadcastAction() =
        BleSetAudioBroadcastAction(
            broadcastCode = broadcastCode.padWithZeros(BROADCAST_CODE_LENGTH),
            broadcastCodePresent = broadcastCodePresent,
            broadcastId = broadcastId,
            broadcastName = broadcastName.padWithZeros(BROADCAST_NAME_LENGTH),
            broadcastNameLength = broadcastNameLength,
            sourceAddress = sourceAddress.toCommTypesBtAddress(),
            sourceAddressPresent = sourceAddressPresent,
            sourceAddressType = sourceAddressType.toCommTypesBleIdentityAddressType(),
            subgroupIndex = subgroupIndex,
            syncImmediately = syncImmediately,
        )

    /**
     * Returns an array at least arrayLength long: an empty list becomes all zeros, a shorter list
     * gets zeros appended, and a list of that length or longer passes through unchanged; e.g. a
     * 5-element name with length 128 gets 123 zeros.
     */
    private fun List<Short>.padWithZeros(arrayLength: Int): Array<Short> {
        val list = if (isEmpty()) List<Short>(arrayLength) { 0 } else {
            if (size < arrayLength) {
                this + List<Short>(arrayLength - size) { 0 }
            } else {
                this
            }
        }
        return list.toTypedArray()
    }

    private fun BtAddress.toCommTypesBtAddress() = CommTypesBtAddress(
        lap = lap,
        uap = uap,
        nap = nap,
    )

    /**
     * Maps through the numeric value, so the public and generated types must agree on their
     * values.
     */
    private fun BleIdentityAddressType.toCommTypesBleIdentityAddressType() =
        CommTypesBleIdentityAddressType.createFromValue(value)

    companion object {
        private const val BROADCAST_CODE_LENGTH = 16
        private const val BROADCAST_NAME_LENGTH = 128

        private const val TAG = "BroadcastAudioFeatureImpl"
    }
}
