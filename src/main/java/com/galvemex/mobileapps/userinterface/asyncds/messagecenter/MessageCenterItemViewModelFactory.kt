/*
 * Builds MessageCenterItemViewModel instances that all share the Context held by the factory, so
 * callers supply only the fitting session and the click callback.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter

import android.content.Context
import android.os.Bundle

import com.galvemex.mobileapps.userinterface.requiredinterface.FittingSession

class MessageCenterItemViewModelFactory(
    private val context: Context
) {

    fun createMessageCenterItemViewModel(
        fittingSession: FittingSession,

        onItemClicked: (Bundle) -> Unit
    ): MessageCenterItemViewModel {
        return MessageCenterItemViewModel(
            context,
            fittingSession,
            onItemClicked
        )
    }
}
