/*
 * Renders a hearing device's remaining battery time as a small card, picked from a view state.
 * RemainingBatteryUsageView maps each state to content: Failure emits nothing, Loading plays a
 * looping dots animation, and Hidden and Ready both use the private card composable. That card
 * draws its text and info icon only when it is given a duration, which is formatted by
 * toBatteryDuration with the current Android context. The previews render Hidden, Loading and a
 * two-hour Ready state inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus

import androidx.annotation.RawRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.sp
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.rememberLottieComposition
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.hearingdevicestatus.util.toBatteryDuration
import kotlin.time.Duration
import kotlin.time.Duration.Companion.hours

@Composable
fun RemainingBatteryUsageView(state: BatteryRemainingViewState) {
    when (state) {
        // Nothing is shown on failure
        BatteryRemainingViewState.Failure -> {}
        // An empty card keeps the place of the remaining time
        BatteryRemainingViewState.Hidden -> RemainingBatteryUsageContent()
        // Loading shows the bare animation without a card, so its size comes from small_icon_size
        // and not from the card layout.
        BatteryRemainingViewState.Loading -> LoadingDotsLottie()
        is BatteryRemainingViewState.Ready -> RemainingBatteryUsageContent(duration = state.remainingTime)
    }
}

@Composable
fun LoadingDotsLottie(
    modifier: Modifier = Modifier,
    @RawRes rawRes: Int = R.raw.dots_loading_indicator,
) {
    // The composition stays null until the raw resource has been parsed, and LottieAnimation draws
    // nothing until then.
    val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(rawRes))

    // The animation repeats until it leaves composition, so the caller removes it by changing the
    // state.
    LottieAnimation(
        composition = composition,
        modifier = modifier.size(dimensionResource(R.dimen.small_icon_size)),
        iterations = LottieConstants.IterateForever,
    )
}

/**
 * With the default null duration, only the card's shape and background are drawn.
 */
@Composable
private fun RemainingBatteryUsageContent(
    modifier: Modifier = Modifier,
    duration: Duration? = null,
) {
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(id = R.dimen.small_corner_radius)),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(R.color.card_background_not_highlighted),
        ),
    ) {
        if (duration != null) {
            Row(
                modifier = Modifier.padding(
                    horizontal = dimensionResource(R.dimen.all_mediumextrasmall_margin),
                    vertical = dimensionResource(id = R.dimen.all_extrasmall_margin),
                ),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.Start,
            ) {
                // toBatteryDuration takes a Context, so the context is read here from the
                // composition.
                val context = LocalContext.current
                Text(
                    text = duration.toBatteryDuration(context),
                    color = colorResource(id = R.color.text_color_primary),
                    fontSize = dimensionResource(id = R.dimen.fontsize_medium_small).value.sp,
                    maxLines = 1,
                )
                Spacer(Modifier.width(dimensionResource(R.dimen.all_mediumextrasmall_margin)))
                // A null contentDescription makes accessibility services skip the icon, and the
                // tint keeps it the same color as the text.
                Image(
                    painter = painterResource(id = R.drawable.info),
                    modifier = Modifier.size(dimensionResource(id = R.dimen.tiny_icon_size)),
                    contentDescription = null,
                    colorFilter = ColorFilter.tint(colorResource(id = R.color.text_color_primary)),
                )
            }
        }
    }
}

@Preview
@Composable
fun PreviewHiddenView() {
    OptimaTheme { RemainingBatteryUsageView(BatteryRemainingViewState.Hidden) }
}

@Preview
@Composable
fun PreviewLoadingView() {
    OptimaTheme { RemainingBatteryUsageView(BatteryRemainingViewState.Loading) }
}

@AllPreviews
@Composable
fun RemainingBatteryUsageViewPreview() {
    // The two-hour value gives a Ready state with a non-null duration, so this is the preview that
    // shows the text and icon.
    OptimaTheme { RemainingBatteryUsageView(BatteryRemainingViewState.Ready(2.hours)) }
}
