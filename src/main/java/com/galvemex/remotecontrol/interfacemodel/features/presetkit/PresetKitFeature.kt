package com.galvemex.remotecontrol.interfacemodel.features.presetkit

import com.galvemex.remotecontrol.interfacemodel.common.RecurringEvent
import com.galvemex.remotecontrol.interfacemodel.features.Feature

/**
 * The presets of the connected devices.
 */
interface PresetKitFeature : Feature<PresetKitFeatureTrackableProperty, RecurringEvent<PresetKitFeatureTrackableProperty>> {
    val presets: List<Preset>

    /**
     * The active preset, null while none is known.
     */
    val active: Preset?

    /**
     * Ids of the presets reached by the toggle, in order.
     */
    val toggleSequenceOrdering: List<Int>

    /**
     * Custom presets that would be deleted when one more is added for the base program of the active one.
     */
    val deletablePresetsOnExceedingBaseProgramLimit: List<Preset>
}
