/*
 * Shows a success result: Success fills Progress with localized title and description strings and
 * puts a Lottie animation in its content slot, which calls onDismiss once it has played to the
 * end. PreviewSuccess renders it inside OptimaTheme with a no-op dismiss.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import androidx.compose.runtime.LaunchedEffect

@Composable
fun Success(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Progress(
        title = stringResource(id = R.string.ads_apply_adjustment_dialog_result_success_text),
        description = stringResource(id = R.string.ads_apply_adjustment_dialog_result_success_label),
        modifier = modifier,
    ) {
        SuccessAnimation(onDismiss = onDismiss)
    }
}

@Composable
private fun SuccessAnimation(
    onDismiss: () -> Unit,
) {
    // Loads the animation from the app's assets, and the composition stays null until loading
    // finishes.
    val composition by rememberLottieComposition(LottieCompositionSpec.Asset("pairing_completed.json"))
    // Plays once by default, so progress runs from 0f to 1f and then stays at 1f.
    val progress by animateLottieCompositionAsState(composition = composition)

    // Turns the per-frame progress into a flag that changes only at the end, so the effect below
    // is not restarted on every frame.
    val isAnimationFinished by remember { derivedStateOf { progress == 1f } }
    // Restarts when the flag turns true, so onDismiss runs once.
    LaunchedEffect(isAnimationFinished) {
        if (isAnimationFinished) onDismiss()
    }
    LottieAnimation(
        composition = composition,
        progress = { progress },
        modifier = Modifier.size(size = dimensionResource(id = R.dimen.large_drawable_size)),
    )
}

@AllPreviews
@Composable
fun PreviewSuccess() {
    OptimaTheme {
        Success(onDismiss = {})
    }
}
