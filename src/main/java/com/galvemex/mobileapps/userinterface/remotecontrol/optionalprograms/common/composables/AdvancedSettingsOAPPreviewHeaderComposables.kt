/*
 * Draws a bottom-sheet header row with a title on the left and a tappable close control on the
 * right, and adds a preview of it. Text and icon colors and the title style are read from the
 * current values of the localColors and localTextStyle composition locals.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.heading
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.minTouchSize
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun BottomSheetHeader(
    title: String,
    onCloseClicked: () -> Unit,
    modifier: Modifier = Modifier
) {
    // SpaceBetween pushes the close control to the far end, because the title is capped at 75% of
    // the width and the rest is left for the control.
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Marking the title as a heading lets screen readers jump to it.
        Text(
            modifier = Modifier.fillMaxWidth(.75f).semantics { heading() },
            text = title,
            style = localTextStyle.current.programTitle
        )

        // The whole inner row, text and icon together, is the click target, so a tap on either one
        // calls onCloseClicked.
        Row(
            modifier = Modifier.minTouchSize().clickable { onCloseClicked() },
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                text = stringResource(id = R.string.close),
                color = localColors.current.primaryText
            )
            // The icon has no content description, so accessibility services announce only the
            // close text next to it.
            Icon(
                modifier = Modifier.size(15.dp),
                painter = painterResource(id = R.drawable.close_toolbar),
                contentDescription = null,
                tint = localColors.current.primaryText
            )
        }
    }
}

/**
 * Preview overload with no parameters; it renders the header with a sample program title and a
 * close action that does nothing.
 */
@Preview
@Composable
fun BottomSheetHeader() {
    val title = stringResource(id = R.string.enum_programtype_comfort_in_noise)
    BottomSheetHeader(title = title, onCloseClicked = { })
}
