/*
 * Enumerates the codes a RemoteControlWarning can carry; its code field is nullable, so a warning
 * may have none.
 */
package com.galvemex.remotecontrol.interfacemodel.common

/**
 * Warning codes of the remote control.
 */
enum class RemoteControlWarningCode {
    BINAURAL_MISMATCH_RESOLUTION,
    TOGGLE_FULL,
    PRESETS_PERSISTENCY_READ_FAILURE,
    CUSTOM_PRESETS_FULL_FOR_BASE_PROGRAM,
    CUSTOM_PRESETS_FULL,
    EXCEEDING_PRESETS_DELETED,
    EXTERNAL_DEVICE_MODIFIED_PRESETS,
    INITIALIZATION_FROM_FITTING_FAILED,
}
