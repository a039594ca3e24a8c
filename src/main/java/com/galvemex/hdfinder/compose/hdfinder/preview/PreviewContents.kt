package com.galvemex.hdfinder.compose.hdfinder.preview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Sample screen content behind the sheet in the previews.
 */
@Composable
internal fun PreviewBackgroundContents() {
    repeat(20) { Text("Background line ${it + 1}", Modifier.padding(8.dp)) }
}

/**
 * Sample sheet content in the previews.
 */
@Composable
internal fun PreviewBottomSheetContent() {
    repeat(10) { Text("Sheet line ${it + 1}", Modifier.padding(16.dp)) }
}
