package com.galvemex.hdfinder.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import com.galvemex.hdfinder.assets.HDFinderColors
import com.galvemex.hdfinder.assets.HDFinderDimens
import com.galvemex.hdfinder.assets.HDFinderIllustrations
import com.galvemex.hdfinder.assets.HDFinderStrings
import com.galvemex.hdfinder.assets.HDFinderTypography
import com.galvemex.hdfinder.assets.localHDFinderAssets

val currentStrings: HDFinderStrings
    @Composable
    @ReadOnlyComposable
    get() = localHDFinderAssets.current.strings

val currentDimens: HDFinderDimens
    @Composable
    @ReadOnlyComposable
    get() = localHDFinderAssets.current.dimens

val currentIllustrations: HDFinderIllustrations
    @Composable
    @ReadOnlyComposable
    get() = localHDFinderAssets.current.illustrations

val currentColors: HDFinderColors
    @Composable
    @ReadOnlyComposable
    get() = localHDFinderAssets.current.colors

val currentTypography: HDFinderTypography
    @Composable
    @ReadOnlyComposable
    get() = localHDFinderAssets.current.typography
