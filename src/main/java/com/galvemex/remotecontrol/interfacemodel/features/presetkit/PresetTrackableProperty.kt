package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Value of this type is used as `trackableProperty.id` in Events exposed by [Preset] interface.
 */
enum class PresetTrackableProperty {
    ID,
    DISPLAY_NAME,
    ORIGINAL_NAME,
    IS_ACTIVE,
    CAN_ACTIVATE,
    CAN_START_ADJUSTMENT,
    ADJUSTMENT_STATE,
    CAN_MODIFY_CROS_BALANCE,
    DELETE_STATUS,
}
