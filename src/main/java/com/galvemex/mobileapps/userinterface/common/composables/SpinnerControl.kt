/*
 * Draws a status icon: the ANIMATING status plays an animated vector drawable, and every other
 * status shows a static drawable chosen by drawableForStatus. Callers can replace any of the four
 * default drawables through the resource parameters. The modifier and scale are passed unchanged
 * to Image in both branches. The previews cover each status, an overridden NONE drawable and two
 * fixed sizes.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.animation.graphics.res.animatedVectorResource
import androidx.compose.animation.graphics.res.rememberAnimatedVectorPainter
import androidx.compose.animation.graphics.vector.AnimatedImageVector
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import com.galvemex.mobileapps.userinterface.R

@Composable
fun SpinnerControl(
    modifier: Modifier = Modifier,
    status: SpinnerStatus = SpinnerStatus.ANIMATING,
    contentDescription: String? = null,
    scale: ContentScale = ContentScale.Fit,
    // for customization
    animatingRes: Int = R.drawable.all_spinner_animating,
    successRes: Int = R.drawable.all_spinner_success,
    errorRes: Int = R.drawable.all_spinner_error,
    noneRes: Int = R.drawable.all_spinner_unknown,
) {
    // The status picks the painter type: animated vectors need rememberAnimatedVectorPainter, and
    // static drawables use painterResource.
    if (status == SpinnerStatus.ANIMATING) {
        // For animated states we need a painter below as a animated vector drawable.
        // This is a bit complicated in Jetpack Compose and has to use androidx.compose.animation.graphics.res.

        val image = AnimatedImageVector.animatedVectorResource(animatingRes)
        // atEnd starts false, so the painter first renders the drawable's start state; remember
        // keeps the flag across recompositions of this branch.
        var atEnd by remember { mutableStateOf(false) }
        // The effect runs after the first composition and flips atEnd to true, which starts the
        // animation. It runs again only when the image key changes, for example a different
        // animatingRes, and then toggles atEnd back.
        LaunchedEffect(image) { atEnd = !atEnd }
        // The painter animates toward the end state when atEnd is true and toward the start state
        // when it is false. Without the flip above it would stay on the first frame.
        val painter = rememberAnimatedVectorPainter(image, atEnd)
        Image(
            painter = painter,
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = scale
        )
    } else {
        // For static states a plain painter resource is used. Best is applying the Modifier.size
        // with a fixed size and ContentScale.Fit (which is also the default).

        val drawable = drawableForStatus(status, animatingRes, successRes, errorRes, noneRes)
        Image(
            painter = painterResource(id = drawable),
            contentDescription = contentDescription,
            modifier = modifier,
            contentScale = scale
        )
    }
}

/**
 * The when covers every SpinnerStatus, so a new enum value must get a branch here. SpinnerControl
 * never passes ANIMATING, but the mapping still handles it for completeness.
 */
private fun drawableForStatus(
    status: SpinnerStatus,
    animatingRes: Int,
    successRes: Int,
    errorRes: Int,
    noneRes: Int
) = when (status) {
    SpinnerStatus.ANIMATING -> animatingRes
    SpinnerStatus.SUCCESS -> successRes
    SpinnerStatus.ERROR -> errorRes
    SpinnerStatus.NONE -> noneRes
}

// region Previews -------------------------------------------------------------------------------

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_Animating() {
    SpinnerControl(status = SpinnerStatus.ANIMATING)
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_Success() {
    SpinnerControl(status = SpinnerStatus.SUCCESS)
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_Error() {
    SpinnerControl(status = SpinnerStatus.ERROR)
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_None() {
    SpinnerControl(status = SpinnerStatus.NONE)
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_None_Override() {
    // Only noneRes changes here; the other three drawables keep their defaults.
    SpinnerControl(
        status = SpinnerStatus.NONE,
        noneRes = R.drawable.info_error,
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_Small() {
    // Uses the default ANIMATING status with a fixed size taken from a dimension resource.
    SpinnerControl(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.small_drawable_size))
    )
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun SpinnerControlPreview_Large() {
    SpinnerControl(
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.large_drawable_size))
    )
}

// endregion
