/*
 * Turns an equalizer preset type into its own analytics event, with the event name taken from the
 * preset.
 */
package com.galvemex.mobileapps.userinterface

import com.galvemex.mobileapps.analytics.DefinedAnalyticsEvent
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

class EqualizerPresetEvent(presetType: EqualizerPresetType) : DefinedAnalyticsEvent(
    when (presetType) {
        EqualizerPresetType.JazzBlue -> "eq_preset_jazz_blue"
        EqualizerPresetType.Country -> "eq_preset_country"
        EqualizerPresetType.Comfort -> "eq_preset_comfort"
        EqualizerPresetType.Clarity -> "eq_preset_clarity"
        EqualizerPresetType.Classical -> "eq_preset_classical"
        EqualizerPresetType.Flat -> "eq_preset_flat"
        EqualizerPresetType.Folk -> "eq_preset_folk"
        EqualizerPresetType.RockPop -> "eq_preset_rock_pop"
    }
)
