/*
 * Relays an integer user-action event, together with its fixed ActionSide, to an optional callback
 * posted through ThreadHelper.postOnMainThread.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.common.observers

import com.galvemex.mobileapps.audiologicalcore.ActionSide
import com.galvemex.mobileapps.userinterface.common.controls.slider.listeners.UserActionListener
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

internal class SideBasedUserActionObserver(private val actionSide: ActionSide, private val onUserAction: ((ActionSide, Int) -> Boolean)? = null) : UserActionListener {
    override fun onUserAction(event: Int): Boolean {
        onUserAction?.let {
            ThreadHelper.postOnMainThread {
                it.invoke(actionSide, event)
            }

            // Reports the event as handled as soon as a callback exists, before it runs; the
            // callback's own Boolean result is discarded.
            return true
        }

        return false
    }
}
