package com.galvemex.remotecontrol;

/**
 * @brief Why an adjustment of a preset was stopped.
 */
public enum AdjustmentStoppedReason {
    USER_REQUEST_SUCCESS,
    USER_REQUEST,
    ACTIVE_PRESET_CHANGE,
    VC_VOLUME_CHANGE,
    PROGRESSIVE_LEVELS_CHANGE,
    TINNITUS_NOISER_CHANGE,
    CROS_BALANCE_CHANGE,
    CONNECTION_FAILURE,
    FITTING_TRANSLATION_FAILED,
    HI_IS_CHARGING,
    GENERIC_FAILURE,
    UNDEFINED
}
