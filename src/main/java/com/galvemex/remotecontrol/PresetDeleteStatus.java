package com.galvemex.remotecontrol;

/**
 * @brief Whether a preset can be deleted.
 */
public enum PresetDeleteStatus {
    DELETABLE,
    NOT_DELETABLE_ACTIVE,
    NOT_DELETABLE
}
