/*
 * Keeps the slider-split choice in an ObservableBooleanState created under a fixed key with a
 * default of false. Saving sets that state's value, and observers read its valueFlow, so one state
 * object backs both operations.
 */
package com.galvemex.mobileapps.application.storage

import com.galvemex.mobileapps.application.util.ObservableBooleanState
import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.StateFlow

@Singleton
class PersistentVolumeControlStorage @Inject constructor(
    stateFactory: ObservableBooleanState.Factory
) : VolumeControlStorage {
    private val state: ObservableBooleanState = stateFactory.create(
        IS_SLIDER_SPLIT_SELECTED_KEY,
        false,
    )

    override fun saveIsSliderSplit(isSliderSplit: Boolean) {
        state.value = isSliderSplit
    }

    override fun isSliderSplitFlow(): StateFlow<Boolean> {
        return state.valueFlow
    }

    companion object {
        private const val IS_SLIDER_SPLIT_SELECTED_KEY = "isSliderSplitSelected"
    }
}
