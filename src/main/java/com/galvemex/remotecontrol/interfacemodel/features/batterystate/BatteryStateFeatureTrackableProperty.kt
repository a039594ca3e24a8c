package com.galvemex.remotecontrol.interfacemodel.features.batterystate

/**
 * Value of this type is used as `trackableProperty.id` in Events exposed by [BatteryStateFeature] interface.
 */

enum class BatteryStateFeatureTrackableProperty {
    /**
     * The only constant, so every event from BatteryStateFeature carries this id.
     */
    CHARGING_STATE,
}
