/*
 * Declares the text styles for signal status and description and for bottom-sheet titles and
 * location entries.
 */
package com.galvemex.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle

interface HDFinderTypography {
    /**
     * Each style is a composable getter, so it must be read inside composition, and an
     * implementation may derive it from the current theme.
     */
    @get:Composable
    val rssiStatus : TextStyle
    @get:Composable
    val rssiDescription : TextStyle
    @get:Composable
    val bottomSheetTitle : TextStyle
    @get:Composable
    val overviewBottomSheetItemLocation : TextStyle
    @get:Composable
    val overviewBottomSheetItemTitle : TextStyle
    @get:Composable
    val detailBottomSheetLocationTitle : TextStyle
    @get:Composable
    val detailBottomSheetLocationData : TextStyle
}
