/*
 * Draws the LogEntry at a given index of a lazy list as a LogEntryItem, and reports clicks on that
 * row to onLogClick with that entry.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DataLoggingPendingItem(
            private val items: List<LogEntry>,
            private val onLogClick: (LogEntry) -> Unit
        ) {
            @Composable
            fun invoke(scope: LazyItemScope, index: Int) {
                val logEntry = items[index]
                // The click lambda captures this logEntry, so onLogClick gets the row's own entry.
                LogEntryItem(logEntry, onClick = { onLogClick(logEntry) })
            }
}
