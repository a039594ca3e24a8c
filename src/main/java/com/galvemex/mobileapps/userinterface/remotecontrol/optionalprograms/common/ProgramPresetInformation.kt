/*
 * Maps each equalizer preset type to the string resource, drawable and type that label it in the
 * UI. Seven presets are fixed singleton objects. The flat preset is a class because its label and
 * icon depend on the program and streaming source passed in. The mapping function is a member
 * extension, so it can only be called where a ProgramPresetInformation is the dispatch receiver.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType
import com.galvemex.mobilesdk.services.remotecontrol.ProgramType
import com.galvemex.mobilesdk.services.remotecontrol.StreamingSourceInfo

/**
 * name holds a string resource id and iconRes a drawable resource id; presetType repeats the type
 * that each subclass stands for.
 */
sealed class ProgramPresetInformation(val name: Int, val iconRes: Int, val presetType: EqualizerPresetType) {
    /**
     * The when is used as an expression, so it must cover every EqualizerPresetType entry, and a
     * new entry will not compile until a branch is added here.
     */
    fun EqualizerPresetType.toProgramPresetInformation(
        programType: ProgramType?,
        streamingSourceInfo: StreamingSourceInfo?
    ): ProgramPresetInformation = when (this) {
        EqualizerPresetType.Comfort -> ComfortPreset
        EqualizerPresetType.Country -> CountryPreset
        EqualizerPresetType.Clarity -> ClarityPreset
        EqualizerPresetType.Classical -> ClassicalPreset
        // Only this branch uses the two arguments; every other branch ignores them and returns its
        // shared object.
        EqualizerPresetType.Flat -> FlatPreset(programType, streamingSourceInfo)
        EqualizerPresetType.Folk -> FolkPreset
        EqualizerPresetType.JazzBlue -> JazzBluePreset
        EqualizerPresetType.RockPop -> RockPopPreset
    }

    object ClarityPreset : ProgramPresetInformation(
        R.string.enum_presettype_clarity,
        R.drawable.equalizer_less_echo,
        EqualizerPresetType.Clarity,
    )
    object ClassicalPreset : ProgramPresetInformation(
        R.string.enum_presettype_classical,
        R.drawable.equalizer_preset_type_classical,
        EqualizerPresetType.Classical,
    )

    object ComfortPreset : ProgramPresetInformation(
        R.string.enum_presettype_comfort,
        R.drawable.equalizer_more_speech,
        EqualizerPresetType.Comfort,
    )

    object CountryPreset : ProgramPresetInformation(
        R.string.enum_presettype_country,
        R.drawable.equalizer_preset_type_country,
        EqualizerPresetType.Country,
    )

    /**
     * A new instance is built on each call. When isProgramSpecific returns true for the given
     * source, the preset gets the flat label and icon; otherwise it gets the general label with
     * the equalizer_more_clarity icon.
     */
    class FlatPreset(
        programType: ProgramType?,
        streamingSourceInfo: StreamingSourceInfo?
    ) : ProgramPresetInformation(
        if (programType.isProgramSpecific(streamingSourceInfo)) R.string.enum_presettype_flat else R.string.enum_presettype_general,
        if (programType.isProgramSpecific(streamingSourceInfo)) R.drawable.equalizer_preset_type_flat else R.drawable.equalizer_more_clarity,
        EqualizerPresetType.Flat,
    )

    object FolkPreset : ProgramPresetInformation(
        R.string.enum_presettype_folk,
        R.drawable.equalizer_preset_type_folk,
        EqualizerPresetType.Folk,
    )

    object JazzBluePreset : ProgramPresetInformation(
        R.string.enum_presettype_jazz_blue,
        R.drawable.equalizer_preset_type_jazz,
        EqualizerPresetType.JazzBlue,
    )

    object RockPopPreset : ProgramPresetInformation(
        R.string.enum_presettype_rock_pop,
        R.drawable.equalizer_preset_type_pop_rock,
        EqualizerPresetType.RockPop,
    )
}
