package com.galvemex.mobileapps.userinterface.common.utility

import android.content.Context

/**
 * Converts density-independent pixels to the screen's pixels.
 */
object PixelUtil {
    fun dpToPx(context: Context, dp: Int): Float = dp * context.resources.displayMetrics.density
}
