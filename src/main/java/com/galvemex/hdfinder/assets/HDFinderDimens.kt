/*
 * Lists named spacing, stroke, divider and guideline sizes used to lay out the finder screens.
 */
package com.galvemex.hdfinder.assets

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.Dp

interface HDFinderDimens {
    /**
     * Each size is a composable getter, so an implementation can pick its value per composition,
     * for example from the current theme. Callers must read it inside a composable.
     */
    @get:Composable
    val contentSpacingMediumLarge: Dp
    @get:Composable
    val contentSpacingMediumSmall: Dp
    @get:Composable
    val contentSpacingSmall: Dp
    @get:Composable
    val contentSpacingExtraSmall: Dp
    @get:Composable
    val contentSpacingSmallLarge: Dp
    @get:Composable
    val contentSpacingMediumExtraLarge: Dp
    @get:Composable
    val contentSpacingSmallest: Dp
    @get:Composable
    val cardBorderStrokeWidth: Dp
    @get:Composable
    val dividerSize: Dp
    @get:Composable
    val screenGuidelineSmall: Dp
    @get:Composable
    val screenGuidelineBottomLarge: Dp
    @get:Composable
    val overviewBottomSheetArrowPaddingEnd: Dp
}
