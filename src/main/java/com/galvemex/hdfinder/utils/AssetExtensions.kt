/*
 * Composable shortcut getters, each reading one part of the asset bundle from the
 * LocalHDFinderAssets composition local. Each read resolves to the nearest provider in the
 * composition, so they work only inside composable code and reflect whatever assets an enclosing
 * provider supplies. ReadOnlyComposable marks them as pure reads that emit no UI, which lets
 * Compose skip creating a group for each call.
 */
package com.galvemex.hdfinder.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.galvemex.hdfinder.assets.HDFinderColors
import com.galvemex.hdfinder.assets.HDFinderDimens
import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.hdfinder.assets.HDFinderStrings
import com.galvemex.hdfinder.assets.HDFinderTypography
import com.galvemex.hdfinder.assets.LocalHDFinderAssets

val currentStrings: HDFinderStrings
    @Composable
    @ReadOnlyComposable
    get() = LocalHDFinderAssets.current.strings

val currentDimens: HDFinderDimens
    @Composable
    @ReadOnlyComposable
    get() = LocalHDFinderAssets.current.dimens

val currentIllustrations: HDFinderIllustrations
    @Composable
    @ReadOnlyComposable
    get() = LocalHDFinderAssets.current.illustrations

val currentColors: HDFinderColors
    @Composable
    @ReadOnlyComposable
    get() = LocalHDFinderAssets.current.colors

val currentTypography: HDFinderTypography
    @Composable
    @ReadOnlyComposable
    get() = LocalHDFinderAssets.current.typography
