package com.galvemex.remotecontrol;

/**
 * @brief Purposes of the predefined presets whose names are localized by the app.
 */
public enum PredefinedPresetPurpose {
    TV,
    MUSIC,
    RESTAURANT,
    DNN_NOISE_REDUCTION
}
