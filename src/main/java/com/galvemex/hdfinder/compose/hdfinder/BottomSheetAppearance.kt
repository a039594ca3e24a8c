/*
 * Describes how a bottom sheet looks: its background color and whether it shows a handle.
 */
package com.galvemex.hdfinder.compose.hdfinder

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.galvemex.hdfinder.utils.currentColors

data class BottomSheetAppearance private constructor(
    val backgroundColor: Color,
    val withHandle: Boolean,
) {
    companion object {
        /**
         * Composable because it reads currentColors; the sheet it describes always has a handle.
         */
        @Composable
        fun default() =
            BottomSheetAppearance(
                currentColors.bottomSheetBackground,
                true
            )
    }
}
