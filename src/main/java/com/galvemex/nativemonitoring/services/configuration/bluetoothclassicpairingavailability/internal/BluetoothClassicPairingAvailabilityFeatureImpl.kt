/*
 * Reports whether the device on the phone's ear side has a Bluetooth Classic pairing for its own
 * remote device ID. `read` first checks the feature's availability through the validator, then
 * takes the current ear-side device from the observer. It reads that device's remote device ID and
 * its paired-device table, and reports paired when any table entry carries the same ID. The
 * published `state` comes from the side-independent feature, and that same flow is what the
 * validator checks. Every failure is logged and returned as `Result.failure`.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal

import com.galvemex.communicationtypes.generated.BtClassicPairedDeviceInfo
import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.MonitoringError
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureImpl
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideIndependentFeatureValidator
import com.galvemex.nativemonitoring.common.internal.PhoneEarSideObserver
import com.galvemex.nativemonitoring.common.internal.extensions.toLogError
import com.galvemex.nativemonitoring.common.internal.extensions.toLogSuccess
import com.galvemex.nativemonitoring.common.internal.extensions.toBtClassicPairedDeviceInfo
import com.galvemex.nativemonitoring.common.internal.extensions.readRemoteDeviceId
import com.galvemex.nativemonitoring.common.internal.extensions.toPublic
import com.galvemex.nativemonitoring.device.MonitoringDevice
import com.galvemex.nativemonitoring.device.ObjectAccessPriority
import com.galvemex.nativemonitoring.device.samaccess.ArraySamReadRequest
import com.galvemex.nativemonitoring.feature.FeatureState
import com.galvemex.nativemonitoring.feature.SideIndependentFeature
import com.galvemex.nativemonitoring.requiredinterface.PrivacyLogger
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingAvailabilityFeature
import com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.BluetoothClassicPairingState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.StateFlow

/**
 * The default for `featureValidator` is built from `sideIndependentFeature.state`. A substituted
 * `sideIndependentFeature` therefore also drives validation, unless a validator is passed as well.
 */
internal class BluetoothClassicPairingAvailabilityFeatureImpl(
    private val devices: Set<MonitoringDevice>,
    private val logger: PrivacyLogger,
    private val scope: CoroutineScope,
    private val phoneEarSideObserver: PhoneEarSideObserver,
    private val sideIndependentFeature: SideIndependentFeature = PhoneEarSideIndependentFeatureImpl(
        devices, scope, logger, BluetoothClassicPairingAvailabilityRequirements, phoneEarSideObserver),
    private val featureValidator: PhoneEarSideIndependentFeatureValidator =
        PhoneEarSideIndependentFeatureValidator(logger, sideIndependentFeature.state, phoneEarSideObserver),
) : BluetoothClassicPairingAvailabilityFeature {

    companion object {
        private const val TAG = "BluetoothClassicPairingAvailabilityFeatureImpl"
    }

    override val state: StateFlow<FeatureState> = sideIndependentFeature.state

    override suspend fun read(): Result<BluetoothClassicPairingState> {
        val p = "read".toPublic()

        // Validation runs before any device access, so an unavailable feature fails without
        // reading anything.
        featureValidator.validate().onFailure {
            logger.error(TAG, p, it.toLogError().toPublic())
            return Result.failure(it)
        }

        // This takes only the flow's current value and does not wait. If the observer currently
        // holds a failure, that failure is returned as it stands.
        val device = phoneEarSideObserver.phoneEarSideDeviceFlow.value.getOrElse {
            logger.error(TAG, p, it.toLogError().toPublic())
            return Result.failure(it)
        }
        return readBluetoothClassicPairingState(device = device).also { result ->
            result.onSuccess {
                logger.info(TAG, p, "state: $it".toLogSuccess().toPublic())
            }

            result.onFailure {
                logger.error(TAG, p, it.toLogError().toPublic())
            }
        }
    }

    private suspend fun readBluetoothClassicPairingState(
        device: MonitoringDevice
    ): Result<BluetoothClassicPairingState> {

        // Each `getOrElse` returns from the whole function. The first failed read stops the
        // sequence, and the table is not read.
        val remoteDeviceId = device.readRemoteDeviceId().getOrElse {
            return Result.failure(it)
        }

        val bluetoothClassicPairedDeviceInfoTable = readBluetoothClassicPairedDeviceInfoTableForDevice(device = device)
            .getOrElse { return Result.failure(it) }

        // `contentEquals` compares the IDs element by element, not by reference. An empty table
        // gives `isPaired = false`, not an error.
        val isRemoteDevicePaired =  bluetoothClassicPairedDeviceInfoTable
            .any { it.remoteDeviceId.contentEquals(remoteDeviceId) }

        return Result.success(BluetoothClassicPairingState(isPaired = isRemoteDevicePaired))
    }

    private suspend fun readBluetoothClassicPairedDeviceInfoTableForDevice(
        device: MonitoringDevice
    ): Result<List<BtClassicPairedDeviceInfo>> {
        val deviceObjectId = DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE
        // A device that does not list the table among its supported objects fails with
        // `NotSupported` before any read is attempted.
        val objectInformation = device.supportedDeviceObjects.value[deviceObjectId] ?: return Result.failure(
            MonitoringError.NotSupported()
        )

        // The element count is itself a `Result`, and a failure here is passed on unchanged.
        val count = objectInformation.count.getOrElse {
            return Result.failure(it)
        }

        // The whole table is read from index 0. For example, a count of 3 reads elements 0, 1 and
        // 2.
        val request = ArraySamReadRequest(
            id = deviceObjectId,
            startingAt = 0u,
            numberOfElementsToRead = count.toUShort(),
        )

        // The read uses high priority, and only a successful raw read is converted into
        // `BtClassicPairedDeviceInfo` entries.
        return device.read(samRequest = request, priority = ObjectAccessPriority.HIGH_PRIORITY)
            .map { it.toBtClassicPairedDeviceInfo() }
    }
}
