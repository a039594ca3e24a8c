/*
 * Holds the slider-split choice in memory only, for use in demo mode. It starts false in each new
 * instance and is never written anywhere else.
 */
package com.galvemex.mobileapps.application.storage

import javax.inject.Inject
import javax.inject.Singleton
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

@Singleton
class DemoVolumeControlStorage @Inject constructor() : VolumeControlStorage {

    private val _isSliderSplitFlow: MutableStateFlow<Boolean> = MutableStateFlow(false)
    /**
     * Callers get this read-only view, so the value changes only through saveIsSliderSplit.
     */
    private val isSliderSplitFlow: StateFlow<Boolean> = _isSliderSplitFlow.asStateFlow()

    override fun saveIsSliderSplit(isSliderSplit: Boolean) {
        _isSliderSplitFlow.value = isSliderSplit
    }

    override fun isSliderSplitFlow(): StateFlow<Boolean> {
        return isSliderSplitFlow
    }
}
