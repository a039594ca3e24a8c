/*
 * Holds a fixed feature flag and three mutable Compose flags that track map setup progress.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.runtime.MutableState

data class MapInitializationState(
    val isFindMyHearingAidsEnabled: Boolean,
    var hasMapBeenInitialized: MutableState<Boolean>,
    var hasFeatureStateBeenChanged: MutableState<Boolean>,
    var isActualMapSettingStateConfigured: MutableState<Boolean>,
)
