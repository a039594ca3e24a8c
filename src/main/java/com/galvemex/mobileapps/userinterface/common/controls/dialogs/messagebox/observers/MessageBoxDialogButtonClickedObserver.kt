/*
 * Adapts a plain lambda to the MessageBoxDialogObserver interface. Each clicked button is
 * re-posted to the main thread before the handler is called, so the handler runs there whichever
 * thread reported the click.
 */
package com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.observers

import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment.MessageBoxButton
import com.galvemex.mobileapps.userinterface.common.controls.dialogs.messagebox.MessageBoxDialogFragment.MessageBoxDialogObserver
import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper

/**
 * Defines a default button clicked observer that invokes passed handler when button was clicked.
 */
class MessageBoxDialogButtonClickedObserver(
    private val onButtonClickedHandler: ((button: MessageBoxButton) -> Unit)? = null
) : MessageBoxDialogObserver {

    override fun onButtonClicked(button: MessageBoxButton) {
        // Even with a null handler a task is still posted, and it then does nothing.
        ThreadHelper.postOnMainThread {
            onButtonClickedHandler?.invoke(button)
        }
    }
}
