/*
 * Animates the pager to page index, suspending until the scroll animation finishes.
 */
package com.galvemex.mobileapps.userinterface.settings.appsettings.developermenu.datalogging

import androidx.compose.foundation.pager.PagerState

internal suspend fun scrollToPage(pagerState: PagerState, index: Int) {
    pagerState.animateScrollToPage(page = index)
}
