/*
 * One More-screen entry: title and icon resource ids, an optional dot (off by default) and its
 * click action.
 */
package com.galvemex.mobileapps.userinterface.more.component

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes

data class MoreButton(
    @StringRes val titleResId: Int,
    @DrawableRes val iconResId: Int,
    val showDot: Boolean = false,
    val onClick: () -> Unit
)
