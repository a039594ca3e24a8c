package com.galvemex.remotecontrol.interfacemodel.features.batterystate

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * Represents the battery state of the hearing aids.
 */

interface BatteryStateFeature : Feature<BatteryStateFeatureTrackableProperty, RecurringEvent<BatteryStateFeatureTrackableProperty>> {

    /**
     * Is the battery of the hearing aids currently charging?
     */
    val isCharging: Boolean
}
