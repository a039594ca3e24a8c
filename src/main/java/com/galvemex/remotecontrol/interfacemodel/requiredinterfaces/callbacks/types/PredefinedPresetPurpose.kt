/*
 * Names the predefined presets whose names PresetPurposeLocalizationCallback localizes.
 */
package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types

enum class PredefinedPresetPurpose {
    TV,
    MUSIC,
    RESTAURANT,
    DNN_NOISE_REDUCTION,
}
