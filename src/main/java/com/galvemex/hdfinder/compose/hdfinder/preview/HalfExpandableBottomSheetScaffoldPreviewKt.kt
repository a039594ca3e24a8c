/*
 * Renders HalfExpandableBottomSheetScaffold in two previews, each with the sheet shown and
 * starting half expanded over PreviewBackgroundContents, with PreviewBottomSheetContent inside the
 * sheet. Both build the same BottomSheetConfiguration. The second preview differs only in its
 * preview settings: dark mode, a black background, doubled font scale and an Arabic locale that
 * lays the screen out right to left.
 */
@file:JvmName("HalfExpandableBottomSheetScaffoldPreviewKt")

package com.galvemex.hdfinder.compose.hdfinder.preview

import android.content.res.Configuration.UI_MODE_NIGHT_YES
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview
import com.galvemex.hdfinder.compose.hdfinder.BottomSheetConfiguration
import com.galvemex.hdfinder.compose.hdfinder.BottomSheetState
import com.galvemex.hdfinder.compose.hdfinder.HalfExpandableBottomSheetScaffold
import com.galvemex.hdfinder.compose.hdfinder.rememberHalfExpandableBottomSheetState

/**
 * The device spec of 1440 by 3040 pixels at 256 dpi gives a 900 by 1900 dp screen, because 256 dpi
 * is 1.6 times the 160 dpi baseline.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    device = "spec:width=1440px,height=3040px,dpi=256,isRound=false,chinSize=0px,orientation=portrait,navigation=buttons",
    locale = "en", backgroundColor = 0xFFFFFFFF
)
@Composable
private fun HalfExpandableBottomSheetScaffoldExpandedLightPreview() {
    // The sheet state, visible height and interaction source are wrapped in remember so they keep
    // their values across recompositions, and the visible height starts at 0.
    HalfExpandableBottomSheetScaffold(
        bottomSheetConfiguration = BottomSheetConfiguration(
            bottomSheetState = rememberHalfExpandableBottomSheetState(
                initialValue = BottomSheetState.HalfExpanded
            ),
            sheetVisibleHeight = remember { mutableIntStateOf(0) },
            bottomSheetContent = { PreviewBottomSheetContent() },
            showBottomSheet = true,
            mutableInteractionSource = remember { MutableInteractionSource() },
        ),
        modifier = Modifier.fillMaxSize(),
        content = { PreviewBackgroundContents() },
    )

}

/**
 * A fontScale of 2.0 doubles text size and ar-rEG mirrors the layout, so this preview shows the
 * half-expanded sheet under both at once.
 */
@Preview(
    showBackground = true,
    showSystemUi = true,
    device = "spec:width=1440px,height=3040px,dpi=256,isRound=false,chinSize=0px,orientation=portrait,navigation=buttons",
    fontScale = 2.0f,
    locale = "ar-rEG",
    backgroundColor = 0xFF000000,
    uiMode = UI_MODE_NIGHT_YES
)
@Composable
private fun HalfExpandableBottomSheetScaffoldExpandedDarkScaledPreview() {
    HalfExpandableBottomSheetScaffold(
        bottomSheetConfiguration = BottomSheetConfiguration(
            bottomSheetState = rememberHalfExpandableBottomSheetState(
                initialValue = BottomSheetState.HalfExpanded
            ),
            sheetVisibleHeight = remember { mutableIntStateOf(0) },
            bottomSheetContent = { PreviewBottomSheetContent() },
            showBottomSheet = true,
            mutableInteractionSource = remember { MutableInteractionSource() }
        ),
        modifier = Modifier.fillMaxSize(),
        content = { PreviewBackgroundContents() },
    )

}
