/*
 * Maps equalizer presets between the SDK's EqualizerPresetType and the LDS PresetType. Each of the
 * eight presets maps to the one of the same name, so a value taken through both functions comes
 * back unchanged.
 */
package com.galvemex.mobilesdk.common.internal.lds.extensions

import com.galvemex.logandevicesupport.features.model.programService.PresetType
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

/**
 * The when is the return value and has no else branch, so a preset added to the SDK type needs a
 * branch here before this compiles; the same holds for the reverse mapping below.
 */
internal fun EqualizerPresetType.toLdsPresetType(): PresetType {
    return when (this@toLdsPresetType) {
        EqualizerPresetType.Comfort -> PresetType.Comfort
        EqualizerPresetType.Country -> PresetType.Country
        EqualizerPresetType.Clarity -> PresetType.Clarity
        EqualizerPresetType.Classical -> PresetType.Classical
        EqualizerPresetType.Flat -> PresetType.Flat
        EqualizerPresetType.Folk -> PresetType.Folk
        EqualizerPresetType.JazzBlue -> PresetType.JazzBlue
        EqualizerPresetType.RockPop -> PresetType.RockPop
    }
}

internal fun PresetType.toEqualizerPresetType(): EqualizerPresetType {
    return when (this@toEqualizerPresetType) {
        PresetType.Comfort -> EqualizerPresetType.Comfort
        PresetType.Country -> EqualizerPresetType.Country
        PresetType.Clarity -> EqualizerPresetType.Clarity
        PresetType.Classical -> EqualizerPresetType.Classical
        PresetType.Flat -> EqualizerPresetType.Flat
        PresetType.Folk -> EqualizerPresetType.Folk
        PresetType.JazzBlue -> EqualizerPresetType.JazzBlue
        PresetType.RockPop -> EqualizerPresetType.RockPop
    }
}
