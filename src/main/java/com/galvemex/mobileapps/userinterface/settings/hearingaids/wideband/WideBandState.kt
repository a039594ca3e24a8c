/*
 * Immutable snapshot of the wide band screen's flags, plus its toggle and close callbacks.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.wideband

internal data class WideBandState(
    val isScifEnabled: Boolean,
    val isAdaptiveBluetoothEnabled: Boolean,
    val adaptiveBluetoothCanExecute: Boolean,
    val onAdaptiveBluetoothSwitched: (enabled: Boolean) -> Unit,
    val onClosePressed: () -> Unit,
)
