/*
 * Declares the colors the finder screens use for signal-strength displays and bottom-sheet cards,
 * dividers, ticks and icons.
 */
package com.galvemex.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

interface HDFinderColors {
    /**
     * A composable getter can be read only inside composition, so an implementation may compute
     * each color from theme state.
     */
    @get:Composable
    val rssiConnectionStrengthBarFilled: Color
    @get:Composable
    val rssiSignalCardBackground: Color
    @get:Composable
    val bottomSheetBackground: Color
    @get:Composable
    val bottomSheetCardBackground: Color
    @get:Composable
    val bottomSheetCardBorder: Color
    @get:Composable
    val bottomSheetDivider: Color
    @get:Composable
    val bottomSheetTick: Color
    @get:Composable
    val bottomSheetCloseButton: Color
    @get:Composable
    val bottomSheetDeviceIconColor: Color
}
