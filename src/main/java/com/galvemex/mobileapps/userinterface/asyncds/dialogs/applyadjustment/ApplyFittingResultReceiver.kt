/*
 * Adapts the required-interface result receiver to an optional callback. Each ApplyFittingError,
 * or null, is posted to the main thread and passed to the callback if one was given.
 */
package com.galvemex.mobileapps.userinterface.asyncds.dialogs.applyadjustment

import com.galvemex.mobileapps.userinterface.common.utility.ThreadHelper
import com.galvemex.mobileapps.userinterface.requiredinterface.ApplyFittingError

class ApplyFittingResultReceiver(private val onReceiveResult: ((ApplyFittingError?) -> Unit)? = null)
    : com.galvemex.mobileapps.userinterface.requiredinterface.ApplyFittingResultReceiver() {

    override fun receive(error: ApplyFittingError?) {
        ThreadHelper.postOnMainThread(
                callable = {
                    onReceiveResult?.invoke(error)
                }
        )
    }

}
