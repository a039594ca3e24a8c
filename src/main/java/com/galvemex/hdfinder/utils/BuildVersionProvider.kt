package com.galvemex.hdfinder.utils

import android.os.Build

/**
 * Tells which Android version the app runs on; read at each call.
 */
object BuildVersionProvider {
    val isROrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

    val isSOrAbove: Boolean
        get() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.S
}
