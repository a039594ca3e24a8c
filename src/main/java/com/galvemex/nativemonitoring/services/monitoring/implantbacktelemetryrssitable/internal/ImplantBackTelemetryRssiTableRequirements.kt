package com.galvemex.nativemonitoring.services.monitoring.implantbacktelemetryrssitable.internal

import com.galvemex.communicationtypes.generated.DeviceObjectId
import com.galvemex.nativemonitoring.common.internal.FeatureRequirements

/**
 * Declaration of requirements for @see [ImplantBackTelemetryRssiTableFeatureImpl]
 */
internal object ImplantBackTelemetryRssiTableRequirements : FeatureRequirements {
    /**
     * The RSSI table is read as one array device object, which must be supported.
     */
    override val deviceObjectIds: List<DeviceObjectId> = listOf(
        DeviceObjectId.IMPLANT_BACK_TELEMETRY_RSSI_TABLE
    )
}
