/*
 * Forwards each slider float value to an optional callback, tagged with the ActionSide fixed at
 * construction, by posting the call through ThreadHelper.postOnMainThread; with no callback the
 * posted work does nothing.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.observers

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnControlValueChangedListener
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class SideBasedSliderValueObserver(private val actionSide: ActionSide, private val onValueChanged: ((ActionSide, Float) -> Unit)? = null) : OnControlValueChangedListener {
    override fun onValueChanged(newValue: Float) {
        ThreadHelper.postOnMainThread {
            onValueChanged?.invoke(actionSide, newValue)
        }
    }
}
