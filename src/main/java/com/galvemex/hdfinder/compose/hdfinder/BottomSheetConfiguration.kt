/*
 * Bundles a bottom sheet's drag state, visible height, content and interaction source with a flag
 * saying whether to show it.
 */
package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState

data class BottomSheetConfiguration(
    val bottomSheetState: HalfExpandableBottomSheetState,
    val sheetVisibleHeight: MutableIntState,
    val bottomSheetContent: @Composable (BoxScope.() -> Unit),
    val showBottomSheet: Boolean,
    val mutableInteractionSource: MutableInteractionSource
)
