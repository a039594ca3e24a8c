/*
 * Holds an immutable snapshot of one volume slider: its current and default values, the allowed
 * range, two availability flags and the ActionSide it acts on.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.volumeslider.data

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import kotlin.ranges.ClosedFloatingPointRange

data class Slider(
    val currentValue: Float,
    val defaultValue: Float,
    val range: ClosedFloatingPointRange<Float>,
    val enabled: Boolean,
    val canExecute: Boolean,
    val actionSide: ActionSide,
)
