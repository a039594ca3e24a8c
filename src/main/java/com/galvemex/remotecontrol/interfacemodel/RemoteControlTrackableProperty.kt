package com.galvemex.remotecontrol.interfacemodel

/**
 * Value of this type is used as `trackableProperty.id` in Events exposed by [RemoteControl] interface.
 */
enum class RemoteControlTrackableProperty {
    PRESET_KIT,
    WIRELESS_STATISTICS,
    BATTERY_STATE,
    LAST_ERROR,
    LAST_WARNING,
    MODEL_STATE,
    WEARING_TIME,
    DEVICE_INFO,
}
