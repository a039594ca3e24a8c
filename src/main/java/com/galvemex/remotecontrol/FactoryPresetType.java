package com.galvemex.remotecontrol;

/**
 * @brief Type of a factory preset.
 */
public enum FactoryPresetType {
    RESTAURANT,
    MUSIC,
    TV,
    DNN_NOISE_REDUCTION
}
