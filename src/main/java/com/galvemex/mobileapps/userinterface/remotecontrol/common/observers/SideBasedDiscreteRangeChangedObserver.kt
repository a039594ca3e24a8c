/*
 * Adapts a discrete-range change from a slider listener into a callback that also receives the
 * ActionSide fixed at construction; each change is posted through ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.observers

import com.galvemex.mobileapps.application.DiscreteRange
import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.OnDiscreteRangeChangedListener
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class SideBasedDiscreteRangeChangedObserver(private val actionSide: ActionSide, private val onDiscreteRangeChanged: ((ActionSide, DiscreteRange) -> Unit)? = null) : OnDiscreteRangeChangedListener {
    override fun onDiscreteRangeChanged(newValue: DiscreteRange) {
        ThreadHelper.postOnMainThread {
            // A null callback still gets posted, then does nothing.
            onDiscreteRangeChanged?.invoke(actionSide, newValue)
        }
    }
}
