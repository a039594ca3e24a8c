/*
 * Draws the MetaData at a given index of a lazy list as a MetaDataItem, and passes clicks on that
 * row to onMetaDataClick with that same MetaData.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable

internal class DataLoggingEventsItem(
            private val items: List<MetaData>,
            private val onMetaDataClick: (MetaData) -> Unit
        ) {
            @Composable
            fun invoke(scope: LazyItemScope, index: Int) {
                val metaData = items[index]
                // The lambda captures this metaData, so the callback receives the clicked row's
                // item.
                MetaDataItem(metaData, onClick = {
                    onMetaDataClick(metaData)
                })
            }
}
