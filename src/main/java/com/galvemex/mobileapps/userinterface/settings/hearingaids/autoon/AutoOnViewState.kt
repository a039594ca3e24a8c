/*
 * Immutable snapshot the auto-on screen renders, carrying its own toggle callback.
 */
package com.galvemex.mobileapps.userinterface.settings.hearingaids.autoon

data class AutoOnViewState(
    val isAutoOnEnabled: Boolean,
    val canSetAutoOn: Boolean,
    val onAutoOnEnabledCheckedChanged: (Boolean) -> Unit
)
