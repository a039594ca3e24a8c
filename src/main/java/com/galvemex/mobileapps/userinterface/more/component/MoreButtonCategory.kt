/*
 * Groups More-screen buttons into a section titled by a string resource id.
 */
package com.galvemex.mobileapps.userinterface.more.component

import androidx.annotation.StringRes

data class MoreButtonCategory(
    @StringRes val titleResId: Int,
    val buttons: List<MoreButton>
)
