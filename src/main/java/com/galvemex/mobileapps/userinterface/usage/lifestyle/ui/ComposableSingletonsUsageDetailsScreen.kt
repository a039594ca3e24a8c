/*
 * Shows UsageDetailsScreen for the last entry from getListConversationCategory(); last() throws if
 * that list is empty.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.runtime.Composable
import com.galvemex.mobileapps.userinterface.usage.lifestyle.mapper.getListConversationCategory

internal val lambda458887394: @Composable () -> Unit = {
    UsageDetailsScreen(conversation = getListConversationCategory().last())
}
