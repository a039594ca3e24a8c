/*
 * Draws a pill-shaped tutorial navigation button: a string-resource label on a flat background
 * whose colour follows the enabled flag, plus a design-time preview of it.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The enabled flag only chooses between the two background colour resources; it is not passed on
 * to Button, and clicks go straight to onClick.
 */
@Composable
fun TutorialNavigationButtonView(
    modifier: Modifier = Modifier,
    @StringRes textResId: Int,
    enabled: Boolean,
    onClick: () -> Unit,
) {
    // The colour is painted by the background modifier, clipped to the same 50.dp rounded shape as
    // the button, so the transparent container lets it show through; every elevation is 0.dp, so
    // no state casts a shadow.
    Button(
        onClick = onClick,
        modifier = modifier
            .widthIn()
            .heightIn(min = 29.dp)
            .background(
                colorResource(if (enabled) R.color.btn_enabled_background else R.color.btn_disabled_background),
                shape = RoundedCornerShape(50.dp)
            ),
        shape = RoundedCornerShape(50.dp),
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent
        ),
        elevation = ButtonDefaults.buttonElevation(
            defaultElevation = 0.dp,
            pressedElevation = 0.dp,
            focusedElevation = 0.dp,
            hoveredElevation = 0.dp,
            disabledElevation = 0.dp
        ),
    ) {
        // The label is held to one line and cut with an ellipsis when too wide, using the
        // ratingBanner style read from the localTextStyle composition local.
        Text(
            text = stringResource(id = textResId),
            modifier = Modifier.padding(
                start = 20.dp,
                top = 7.dp,
                end = 20.dp,
                bottom = 8.dp
            ),
            style = localTextStyle.current.ratingBanner,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1
        )
    }
}

/**
 * Renders the button in its enabled colour with the "next" label and a no-op click handler.
 */
@Preview(showBackground = true)
@Composable
fun NavigationBtnViewPreview() {
    TutorialNavigationButtonView(
        textResId = R.string.all_next,
        enabled = true,
        onClick = {}
    )
}
