/*
 * Text and layout helpers: an sp conversion that ignores the user's font scale, and a wrapper that
 * lays out its content left to right.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

/** An sp size that cancels out the user's font scale setting. */
@get:Composable
val Int.nonScaledSp: TextUnit
    get() {
        val density = LocalDensity.current
        // Dividing by fontScale cancels the scaling: at fontScale 2, 20.nonScaledSp is 10sp, drawn
        // as large as 20sp at scale 1.
        return (this.toFloat() / density.fontScale).sp
    }

@Composable
fun LeftToRightLayout(
    content: @Composable () -> Unit
) {
    CompositionLocalProvider(
        LocalLayoutDirection provides LayoutDirection.Ltr
    ) {
        content()
    }
}
