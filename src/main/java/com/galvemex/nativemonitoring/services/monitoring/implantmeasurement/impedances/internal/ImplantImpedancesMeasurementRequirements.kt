/*
 * Names the two device objects this feature depends on, the start action and the measurement data,
 * and sets requireAllDeviceObjects so that both are required.
 */
package com.galvemex.nativemonitoring.services.monitoring.implantmeasurement.impedances.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

internal object ImplantImpedancesMeasurementRequirements: FeatureRequirements {
    override val deviceObjectIds =
        listOf(
            DeviceObjectId.START_IMPLANT_IMPEDANCE_MEASUREMENT_ACTION,
            DeviceObjectId.IMPLANT_IMPEDANCE_MEASUREMENT_DATA,
        )

    override val requireAllDeviceObjects = true
}
