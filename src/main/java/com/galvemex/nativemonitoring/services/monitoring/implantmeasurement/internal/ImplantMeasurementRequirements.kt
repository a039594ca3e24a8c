/*
 * A singleton that declares the implant measurement feature's requirements: four device object
 * ids, covering the enter, stop and exit actions and the info object, with requireAllDeviceObjects
 * set to true.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantMeasurementRequirements: FeatureRequirements {
    override val deviceObjectIds =
        listOf(
            DeviceObjectId.ENTER_IMPLANT_MEASUREMENT_ACTION,
            DeviceObjectId.IMPLANT_MEASUREMENT_INFO,
            DeviceObjectId.STOP_IMPLANT_MEASUREMENT_ACTION,
            DeviceObjectId.EXIT_IMPLANT_MEASUREMENT_ACTION
        )
    override val requireAllDeviceObjects: Boolean = true
}
