/*
 * Relays the base observer's slider-split state changes to an optional listener, posting each call
 * to the main thread so the listener can update UI.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.observers

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

class SideSelectionServiceObserver(
        private val onSliderSplitChanged: ((Boolean, Boolean) -> Unit)? = null
) : com.galvemex.mobileapps.userinterface.SideSelectionServiceObserver() {

    override fun onStateChanged(isSliderSplit: Boolean, sliderSplitCanExecute: Boolean) {
        ThreadHelper.postOnMainThread {
            onSliderSplitChanged?.invoke(isSliderSplit, sliderSplitCanExecute)
        }
    }
}
