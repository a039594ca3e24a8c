/*
 * Pairs a preset type with the equalizer band values that belong to it.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerPresetType

data class EqualizerPreset(val type: EqualizerPresetType, val values: EqualizerBands)
