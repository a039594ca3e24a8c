/*
 * Draws a full-width box with a thin border and rounded corners, holding one centered line of
 * text. The line is the average-wearing-time label from resources, followed by the caller's
 * wearingTime string in bold. The caller passes in the wearingTime string already formatted. The
 * preview at the end supplies a sample value.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

/**
 * Displays a box which contains a text which shows the value of [wearingTime].
 */
@Composable
internal fun WearingTimeView(
    wearingTime: String,
    modifier: Modifier = Modifier,
) {
    // Padding comes last in the chain, so it insets only the text, inside the border: 18 dp on
    // each side, 10 dp on top and 15 dp on the bottom. The 75 dp minimum height lets the box grow
    // when the text wraps or the font is scaled up.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .heightIn(min = 75.dp)
            .background(LocalColors.current.background)
            .clip(RoundedCornerShape(dimensionResource(R.dimen.all_smaller_margin)))
            .border(
                1.dp,
                LocalColors.current.placeholder,
                RoundedCornerShape(dimensionResource(R.dimen.all_smaller_margin)),
            )
            .padding(
                start = 18.dp,
                top = 10.dp,
                end = 18.dp,
                bottom = 15.dp,
            ),
    ) {
        // The value is rebuilt on every recomposition from the current label, color and
        // wearingTime, so it always shows the latest argument.
        val annotatedString = remember { mutableStateOf(AnnotatedString("")) }
        val primaryText = stringResource(id = R.string.average_wearing_time)
        val textColor = colorResource(id = R.color.text_color_primary_dark)
        // No separator is added between the label and the value, so any space between them has to
        // come from the label resource.
        annotatedString.value = buildAnnotatedString {
            withStyle(SpanStyle(color = textColor, fontSize = 17.sp)) {
                append(primaryText)
            }

            withStyle(
                style = SpanStyle(
                    color = textColor,
                    fontSize = 17.sp,
                    fontWeight = FontWeight.Bold,
                ),
            ) {
                append(wearingTime)
            }
        }
        // Both spans set 17 sp, so the 22 sp size here never takes effect for any of the text.
        Text(
            text = annotatedString.value,
            textAlign = TextAlign.Center,
            fontSize = 22.sp,
        )
    }
}

@FontScalingPreviews
@Composable
internal fun WearingTimeViewPreview() {
    // Renders the view with a sample duration string.
    WearingTimeView(wearingTime = "8 hours 6 minutes")
}
