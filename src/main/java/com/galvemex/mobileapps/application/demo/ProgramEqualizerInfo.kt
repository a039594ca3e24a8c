/*
 * Holds a program's default band values, their allowed range and the presets offered for that
 * program.
 */
package com.galvemex.mobileapps.application.demo

import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBands
import com.galvemex.mobilesdk.services.remotecontrol.EqualizerBandsRange

data class ProgramEqualizerInfo(
    val defaultValue: EqualizerBands,
    val range: EqualizerBandsRange,
    val presets: List<EqualizerPreset>,
)
