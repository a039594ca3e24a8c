/*
 * Names the device object and file tied to OTC self fitting, the OTC_FACTORY_STATE object and the
 * SHARED_CLIENT_DATA file, as the deviceObjectIds and fileNames lists of FeatureRequirements.
 */
package com.galvemex.nativemonitoring.services.configuration.otcselffitting.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements
import com.galvemex.nativemonitoring.device.fileaccess.FileName

internal object OtcSelfFittingRequirements : FeatureRequirements {
    override val deviceObjectIds: List<DeviceObjectId> =
        listOf(
            DeviceObjectId.OTC_FACTORY_STATE,
        )

    override val fileNames: List<FileName> =
        listOf(
            FileName.SHARED_CLIENT_DATA,
        )
}
