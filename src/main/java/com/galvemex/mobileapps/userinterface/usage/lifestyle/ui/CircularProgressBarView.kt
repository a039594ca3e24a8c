/*
 * Draws a square, animated circular progress ring with an icon, an animated value and a label
 * stacked in its centre. CircularProgressBarView animates the incoming progress fraction and
 * passes the resulting State to CircularProgressIndicator, which draws a full background track and
 * then a gradient arc over it using drawCustomArc. MeasuredItems sits in the same Box, on top of
 * the ring, and lays out the icon, AnimatedCounter and the label text. AnimatedCounter slides each
 * new value in vertically, choosing the direction by comparing the old and new values.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.animation.togetherWith
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.nonScaledSp
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun CircularProgressBarView(
    modifier: Modifier = Modifier,
    progress: Float,
    strokeWidth: Float,
    gradientColorsList: List<Color>,
    durationMillis: Int = 1000,
    @DrawableRes iconRes: Int,
    @StringRes labelRes: Int,
    countedValue: String
) {
    // Each new progress value animates from the currently displayed fraction over durationMillis.
    // The State object itself is passed down, not its value, so the read happens inside the Canvas
    // drawing lambda.
    val currentPercent = animateFloatAsState(
        targetValue = progress,
        animationSpec = tween(durationMillis = durationMillis)
    )
    val countedValueState = remember {
        mutableStateOf("-")
    }
    // This is reassigned on every recomposition, so the state always holds the latest countedValue
    // passed in by the caller.
    countedValueState.value = countedValue
    // aspectRatio(1f) keeps the Box square, so the arc, which fills the drawing area, is a circle
    // rather than an ellipse.
    Box(
        modifier = modifier
            .aspectRatio(1f),
        contentAlignment = Alignment.Center
    ) {
        // This is drawn first, so MeasuredItems, declared after it and centred by the Box, appears
        // on top of the ring.
        CircularProgressIndicator(strokeWidth, gradientColorsList, currentPercent)
        MeasuredItems(
            iconRes,
            countedValueState.value,
            labelRes
        )
    }
}

@Composable
private fun MeasuredItems(@DrawableRes iconRes: Int, countedValue: String, @StringRes labelRes: Int) {
    // The column spans the full height but only 60% of the width, keeping its content inside the
    // ring. The icon takes half of that width, which is 30% of the Box.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .fillMaxWidth(0.6f),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        val rotatedPainter = painterResource(iconRes)
        Icon(
            painter = rotatedPainter,
            tint = localColors.current.brandPrimaryDark,
            contentDescription = null,
            modifier = Modifier
                .fillMaxWidth(0.5f)
                .aspectRatio(1f)
        )
        // Any change to the string triggers the slide transition. The comparison used for
        // direction is defined in AnimatedCounter.
        AnimatedCounter(countedValue)
        Text(
            text = stringResource(id = labelRes),
            fontSize = 13.nonScaledSp,
            style = localTextStyle.current.brandDarkGrey13sp
        )
    }
}

@Composable
private fun AnimatedCounter(countedValue: String){
    AnimatedContent(
        modifier = Modifier
            .padding(top = dimensionResource(id = R.dimen.all_smaller_margin)),
        targetState = countedValue,
        transitionSpec = {
            // Slide direction depends on whether the new value is numerically higher than the old
            // one, read from its digits alone (values come with grouping separators, e.g. "1,000"),
            // falling back to text order when either value holds no digits
            val targetNumber = targetState.filter { it.isDigit() }.toLongOrNull()
            val initialNumber = initialState.filter { it.isDigit() }.toLongOrNull()
            if (if (targetNumber != null && initialNumber != null) targetNumber > initialNumber else targetState > initialState) {
                // A higher new value slides in from above while the old one leaves
                // downward. A lower value reverses both directions.
                slideInVertically { -it } togetherWith slideOutVertically { it }
            } else {
                slideInVertically { it } togetherWith slideOutVertically { -it }
            }
        }
    ) { steps ->
        GradientText(
            text = steps
        )
    }
}

@Composable
private fun CircularProgressIndicator(
    strokeWidth: Float,
    gradientColorsList: List<Color>,
    currentPercent: State<Float>,
) {
    // drawBehind runs before the Canvas content, so the full-circle track in a single accent
    // colour lies under the gradient progress arc. The same colour is listed twice so that the
    // gradient brush renders a solid colour.
    Canvas(
        modifier = Modifier
            .aspectRatio(1f)
            .drawBehind {
                // Full background track behind the progress arc
                drawCustomArc(
                    gradientColorsList = listOf(
                        Colors.backgroundAccentPrimary,
                        Colors.backgroundAccentPrimary
                    ),
                    progressWidth = strokeWidth
                )
            }
    ) {
        drawCustomArc(
            gradientColorsList = gradientColorsList,
            currentPercent = currentPercent,
            progressWidth = strokeWidth
        )
    }
}

/**
 * Draws one clockwise arc starting at 12 o'clock (0 − 90 = −90°) and sweeping 360 × fraction
 * degrees. For example, 0.12 gives 43.2°. The default fraction of 1 draws a full ring, which is
 * what the background track relies on. The arc fills the whole DrawScope, and the rounded stroke
 * is centred on the arc path.
 */
private fun DrawScope.drawCustomArc(
    gradientColorsList: List<Color>,
    currentPercent: State<Float> = mutableFloatStateOf(1f),
    progressWidth: Float
){
    drawArc(
        brush = Brush.linearGradient(
            colors = gradientColorsList
        ),
        startAngle = 0f - 90F,
        sweepAngle = 360 * currentPercent.value,
        useCenter = false,
        style = Stroke(
            width = progressWidth,
            cap = StrokeCap.Round
        )
    )
}

/**
 * Shows a ring at 12% progress, which is a sweep of about 43°, with a thin 1px stroke and a
 * three-colour gradient.
 */
@AllPreviews
@Composable
fun CircularProgressBarViewPreview() {
    CircularProgressBarView(
        progress = 0.12f,
        strokeWidth = 1f,
        gradientColorsList = listOf(
            Color.Black,
            Color.Blue,
            Color.Yellow
        ),
        iconRes = R.drawable.ic_steps_counter_lifestyle,
        labelRes = R.string.steps_value_name,
        countedValue = "30"
    )
}
