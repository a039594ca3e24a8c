package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingavailability.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Specifies which [DeviceObjectId]s need to be accessible for the Bluetooth Classic pairing features to be considered
 * available. All DeviceObjectIds are required, meaning that all must be accessible.
 */
internal object BluetoothClassicPairingAvailabilityRequirements : FeatureRequirements {

    /** Required DeviceObjectIDs for the Bluetooth classic pairing availability feature to be considered available. */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.MY_REMOTE_DEVICE_ID,
        DeviceObjectId.BT_CLASSIC_PAIRED_DEVICE_INFO_TABLE
    )

    /**
     * read() needs the phone ear side, the remote device ID and the paired device table together,
     * so one missing object leaves it unable to answer.
     */
    override val requireAllDeviceObjects = true
}
