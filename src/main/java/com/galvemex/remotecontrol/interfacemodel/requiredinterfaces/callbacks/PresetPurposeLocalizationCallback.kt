package com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks

import com.galvemex.remotecontrol.interfacemodel.requiredinterfaces.callbacks.types.PredefinedPresetPurpose

/**
 * Gives the localized name of a predefined preset.
 */
fun interface PresetPurposeLocalizationCallback {
    fun localizedName(purpose: PredefinedPresetPurpose): String
}
