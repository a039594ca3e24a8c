/*
 * Draws one row of a lazy coach message list. invoke gets the row index, reads that item from
 * items and shows it full width with the shared selection callback.
 */
package com.galvemex.mobileapps.userinterface.support.coachhistory

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

class CoachMessagesListItemContent(
    private val items: List<CoachMessageListItem>,
    private val modifier: Modifier,
    private val selectCoachMessage: (message: CoachMessageListItem) -> Unit
) {
    @Composable
    operator fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // Every row gets the same modifier and callback, so only the index decides what differs
        // between rows.
        SingleCoachMessage(
            modifier = modifier
                .fillMaxWidth(),
            item = items[index],
            selectCoachMessage = selectCoachMessage
        )
    }
}
