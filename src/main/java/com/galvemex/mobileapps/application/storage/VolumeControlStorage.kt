/*
 * Contract for saving and observing whether the slider is split.
 */
package com.galvemex.mobileapps.application.storage

import kotlinx.coroutines.flow.StateFlow

interface VolumeControlStorage {
    fun saveIsSliderSplit(isSliderSplit: Boolean)
    fun isSliderSplitFlow(): StateFlow<Boolean>
}
