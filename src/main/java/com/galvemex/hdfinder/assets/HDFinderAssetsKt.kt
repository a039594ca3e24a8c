/*
 * Publishes the combined asset bundle as a composition local, with no default value available.
 */
@file:JvmName("HDFinderAssetsKt")

package com.galvemex.hdfinder.assets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.compositionLocalOf

val LocalHDFinderAssets: ProvidableCompositionLocal<HDFinderAssets> = compositionLocalOf {
    // Reading the current value with no provider above throws IllegalStateException from error.
    error("Assets must be provided")
}
