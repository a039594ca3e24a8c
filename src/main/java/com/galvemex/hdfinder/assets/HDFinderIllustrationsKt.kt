/*
 * Exposes the illustrations on their own as a composition local, with no default.
 */
@file:JvmName("HDFinderIllustrationsKt")

package com.galvemex.hdfinder.assets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalHDFinderIllustrations: ProvidableCompositionLocal<HDFinderIllustrations> =
    compositionLocalOf {
        // Providing LocalHDFinderAssets does not fill this local, so each one must be provided
        // separately.
        error("Illustrations must be provided")
    }
