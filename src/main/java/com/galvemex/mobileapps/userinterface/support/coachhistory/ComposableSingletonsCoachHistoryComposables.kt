/*
 * Holds fixed composable lambdas for the coach history screen. One adds a medium-margin spacer
 * inside a lazy list item. The other two draw a single coach message from the first demo message,
 * each with a selection callback that does nothing.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.dimensionResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.coach.getDemoCoachMessages

@Suppress("ObjectPropertyName")
object ComposableSingletonsCoachHistoryComposables {

    // Spacer below the last coach message in the list.
    internal val `lambda$-1830112892`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.all_medium_margin)))
    }

    /**
     * Shows the first demo message unchanged; first() throws if the demo list is empty.
     */
    internal val `lambda$457521922`: @Composable () -> Unit = {
        val context = LocalContext.current

        val message = getDemoCoachMessages(context.resources).first()

        SingleCoachMessage(item = message, selectCoachMessage = { })
    }

    /**
     * Shows the same demo message, but copies the nested messageItem with status Unread so the
     * message is drawn as unread.
     */
    internal val `lambda$-1022838583`: @Composable () -> Unit = {
        val context = LocalContext.current
        val demoMessage = getDemoCoachMessages(context.resources).first()
        val message = demoMessage
            .copy(messageItem = demoMessage.messageItem.copy(status = CoachHistoryStatus.Unread))

        SingleCoachMessage(item = message, selectCoachMessage = { })
    }
}
