/*
 * Declares, as a singleton FeatureRequirements, the device object ids that the Bluetooth classic
 * pairing configuration feature needs.
 */
package com.galvemex.nativemonitoring.services.configuration.bluetoothclassicpairingconfiguration.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

/**
 * This is an internal file of the bluetoothClassicPairingConfiguration service, which defines needs to interact with the SDK.
 */
object BluetoothClassicPairingConfigurationRequirements: FeatureRequirements {
    /**
     * Built once when the object initializes, and covers both the activation state table and the
     * action that sets that state.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.PHONE_EAR_SIDE,
        DeviceObjectId.MY_REMOTE_DEVICE_ID,
        DeviceObjectId.BT_CLASSIC_PAIRING_ACTIVATION_STATE_TABLE,
        DeviceObjectId.SET_BT_CLASSIC_PAIRING_ACTIVATION_STATE_ACTION
    )

    /**
     * Delegates to the interface default and adds no file names of its own.
     */
    override val fileNames: List<FileName>
        get() = super.fileNames

    override val requireAllDeviceObjects: Boolean = true
}
