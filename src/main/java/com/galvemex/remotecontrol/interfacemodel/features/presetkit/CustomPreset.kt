package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.interfacemodel.features.presetkit.presetfeatures.PresetCustomizationFeature

/**
 * A preset the user created from another one.
 */
interface CustomPreset : Preset {
    val presetCustomization: PresetCustomizationFeature?
}
