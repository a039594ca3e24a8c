/*
 * Declares the iBeacon feature's requirements, which IBeaconFeatureImpl uses by default: the BLE
 * advertising content and measured beacon power device objects, plus the shared client data file.
 */
package com.galvemex.nativemonitoring.services.configuration.ibeacon.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object IBeaconRequirements : FeatureRequirements {
    override val deviceObjectIds =
        listOf(
            DeviceObjectId.BLE_ADVERTISING_CONTENT,
            DeviceObjectId.BLE_MEASURED_BEACON_POWER,
        )
    override val fileNames = listOf(FileName.SHARED_CLIENT_DATA)
}
