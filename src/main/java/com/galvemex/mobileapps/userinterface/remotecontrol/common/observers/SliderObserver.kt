/*
 * Passes each slider value to an optional callback by posting it through
 * ThreadHelper.postOnMainThread; unlike the side-based observers, it carries no ActionSide.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.observers

import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnControlValueChangedListener
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class SliderObserver(private val onValueChanged: ((Float) -> Unit)? = null) : OnControlValueChangedListener {
    override fun onValueChanged(newValue: Float) {
        ThreadHelper.postOnMainThread {
            onValueChanged?.invoke(newValue)
        }
    }
}
