package com.galvemex.remotecontrol.interfacemodel.features.presetkit

/**
 * Value of this type is used as `trackableProperty.id` in Events exposed by [PresetKitFeature] interface.
 */
enum class PresetKitFeatureTrackableProperty {
    Presets,
    Active,
    ToggleSequenceOrdering,
    DeletablePresetsOnExceedingBaseProgramLimit,
}
