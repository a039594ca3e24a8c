/*
 * Converts values between dp and pixel units.
 */
package com.galvemex.hdfinder.utils

import android.content.res.Resources
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp

/**
 * Uses the system display density rather than LocalDensity, so it works outside Compose but
 * ignores any composition density override. For example, 10.dp at density 2.75 gives 27.5.
 */
val Dp.toPixel: Float
    get() = this.value * Resources.getSystem().displayMetrics.density

@Composable
fun Dp.dpToPx(): Float {
    val density = LocalDensity.current
    return density.run { this@dpToPx.toPx() }
}

@Composable
fun Int.pxToDp(): Dp {
    val density = LocalDensity.current
    return density.run { this@pxToDp.toDp() }
}
