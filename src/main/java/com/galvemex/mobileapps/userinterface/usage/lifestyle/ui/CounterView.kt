package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.utility.colorsFromStringArrayResource
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.optionalprograms.common.composables.slider.toPx
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/*
 * COUNTER VIEW
 *
 * This view is for all circle counters and displays the following:
 *
 * 1. Rounded corner card containing the individual counter title plus side arrow and circular progress bar.
 *    The elements are center aligned.
 *
 * 2. The circular progress bar, filled to the given progress with the given gradient colors and stroke width,
 *    showing the counter specific icon, the counted value and the name of what is counted.
 *
 * Parameters are as follow:
 *
 * 1. @Param progress              represents the overall progressing of a drawing
 * 2. @Param title                 string id for the counter top texts
 * 3. @Param drawableId            int which resembles counter view specific icon
 * 4. @Param valueName             string id for the countedValue text at the bottom which changes depending on counter view
 * 5. @Param strokeWidth           the width of the stroke for the progress bar
 * 6. @Param gradientColorsList    the list of gradient colors for the progress bar
 * 7. @Param countedValue          string value which represents a steps,time or kilocalories counters value
 *
 *
 */

@Composable
fun CounterView(
    modifier: Modifier = Modifier,
    progress: Float,
    @StringRes title: Int,
    @DrawableRes drawableId: Int,
    @StringRes valueName: Int,
    strokeWidth: Dp = 2.dp,
    gradientColorsList: List<Color>,
    countedValue: String,
    onClick: () -> Unit
) {

    // The medium margin sets both the corner radius here and the inner paddings below, so changing
    // that dimension changes both.
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.all_medium_margin))
    val colors = CardDefaults.cardColors(
        containerColor = localColors.current.background
    )
    val elevation = CardDefaults.cardElevation(
        defaultElevation = 4.dp
    )

    val border = BorderStroke(
        1.dp, localColors.current.cardBorder
    )

    //Card with rounded corners and a thin border
    Card(
        onClick = onClick,
        modifier = modifier,
        shape = shape,
        colors = colors,
        elevation = elevation,
        border = border
    ) {
        // Both the Card alignment and horizontalAlignment center the content, and the same medium
        // margin pads left and right.
        Column(
            modifier = Modifier
                .padding(horizontal = (dimensionResource(id = R.dimen.all_medium_margin)))
                .align(Alignment.CenterHorizontally),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {

            //The view which displays the counter view title with a chevron right icon
            TitleItem(
                modifier = Modifier
                    .padding(top = dimensionResource(id = R.dimen.all_medium_margin)),
                title,
            )

            // The top and bottom paddings differ, giving more space below the ring than above it,
            // between ring and card edge.
            CircularProgressBarView(
                modifier = Modifier
                    .padding(
                        top = dimensionResource(id = R.dimen.all_mediumlarge_margin),
                        bottom = dimensionResource(id = R.dimen.all_large_margin)
                    ),
                progress = progress,
                strokeWidth = strokeWidth.toPx(),
                gradientColorsList = gradientColorsList,
                iconRes = drawableId,
                labelRes = valueName,
                countedValue = countedValue,
            )
        }
    }
}

/**
 * Row of title text and chevron, spaced by the small margin and centered vertically.
 */
@Composable
private fun TitleItem(
    modifier: Modifier = Modifier,
    @StringRes title: Int
) {
    Row(
        modifier = modifier,
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.all_small_margin))
    ) {
        // Keeps the title to a single line; longer text is cut with an ellipsis instead of
        // wrapping and pushing the progress bar down.
        Text(
            text = stringResource(id = title),
            style = localTextStyle.current.primaryDark15sp,
            maxLines = 1,
            overflow = TextOverflow.Ellipsis,
        )

        // The chevron only marks the card as tappable; the click is handled by the whole Card
        // through onClick, not by this icon.
        Icon(
            painter = painterResource(id = R.drawable.ic_chevron_lifestyle),
            contentDescription = "",
            tint = localColors.current.brandPrimaryDark
        )
    }
}


@FontScalingPreviews
@Composable
fun CounterViewPreview() {
    // The preview takes its gradient from the steps colour array, so it matches the steps counter
    // it shows.
    val gradientColorsList = colorsFromStringArrayResource(R.array.steps_array)
    // A progress of 0.92f shows an almost full ring, so the gradient and stroke can be checked at
    // each preview font scale.
    CounterView(
        progress = 0.92f,
        title = R.string.steps_counter_title,
        drawableId = R.drawable.ic_steps_counter_lifestyle,
        valueName = R.string.steps_value_name,
        strokeWidth = 2.dp,
        gradientColorsList = gradientColorsList,
        countedValue = "30",
        onClick = {}
    )
}
