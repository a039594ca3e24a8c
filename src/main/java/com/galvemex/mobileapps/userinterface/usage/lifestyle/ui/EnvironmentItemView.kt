/*
 * Draws one clickable row of an environment list: an indicator bar, the environment's icon and
 * name, its usage percentage and a trailing arrow. The caller sets corner rounding for each row
 * with roundedTop and roundedBottom, so stacked rows can look like one card. Colors and text
 * styles come from the LocalColors and LocalTextStyle composition locals, so an ancestor must
 * provide them. Two previews render the row at several font scales.
 */
package com.galvemex.mobileapps.userinterface.usage.lifestyle.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle
import com.galvemex.mobileapps.userinterface.usage.lifestyle.data.Environment
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

/**
 * The name takes 0.8 and the percentage 0.2 of the width left after the indicator, icon and arrow.
 * The percentage is limited to one line. Because clickable comes after padding, the click area is
 * the padded inner area, while the background covers the whole row.
 */
@Composable
fun EnvironmentItemView(
    modifier: Modifier = Modifier,
    environment: Environment,
    roundedTop: Boolean,
    roundedBottom: Boolean,
    onClick: () -> Unit
) {
    // For example, the first row of a group passes roundedTop true and roundedBottom false. It
    // gets 8dp top corners and square bottom corners.
    val topRadius = when {
        roundedTop -> 8.dp
        else -> 0.dp
    }

    // A middle row passes false for both flags and gets four square corners, so it joins its
    // neighbours without gaps in the outline.
    val bottomRadius = when {
        roundedBottom -> 8.dp
        else -> 0.dp
    }

    // The icon is read from the environment's drawable resource id. It takes no other input.
    val painter = painterResource(id = environment.icon)

    // The same string resource also supplies the name label, so screen readers hear the label's
    // text for the icon.
    val contentDescription = stringResource(id = environment.name)

    // No start padding is set here, because the indicator's own start padding provides the left
    // inset.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = LocalColors.current.rowBackground,
                shape = RoundedCornerShape(
                    topStart = topRadius,
                    topEnd = topRadius,
                    bottomStart = bottomRadius,
                    bottomEnd = bottomRadius
                )
            )
            .padding(
                end = dimensionResource(id = R.dimen.all_smallmedium_margin),
                top = dimensionResource(id = R.dimen.all_smallmedium_margin),
                bottom = dimensionResource(id = R.dimen.all_smallmedium_margin)
            )
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Supported environment indicator
        SupportedEnvironmentIndicator(environment)

        // Icon
        Icon(
            painter = painter,
            contentDescription = contentDescription,
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.all_smaller_margin))
                .size(dimensionResource(id = R.dimen.small_icon_size)),
            tint = LocalColors.current.primaryText
        )

        // Name
        Text(
            text = stringResource(id = environment.name),
            modifier = Modifier
                .padding(start = dimensionResource(id = R.dimen.all_medium_margin))
                .weight(.8f),
            style = LocalTextStyle.current.primaryDark13sp
        )

        // Percentage
        Text(
            text = "${environment.usagePercentage}%",
            modifier = Modifier
                .weight(.2f),
            maxLines = 1,
            style = LocalTextStyle.current.primaryDark13sp
        )

        // This arrow is decorative, so its description is null and accessibility services skip it.
        Icon(
            painter = painterResource(id = R.drawable.ic_right_arrow_small),
            contentDescription = null,
            tint = LocalColors.current.primaryText
        )
    }
}

/**
 * The bar's height matches small_icon_size, so it lines up with the icon beside it. Alpha comes
 * before background, so at alpha 0 the colored fill is hidden but the bar still takes up its
 * space.
 */
@Composable
private fun SupportedEnvironmentIndicator(
    environment: Environment
) {
    // Display a vertical bar if this environment is supported. Otherwise a transparent bar to provide
    // some padding
    Box(modifier = Modifier
        .padding(start = dimensionResource(id = R.dimen.all_extrasmall_margin))
        .width(3.dp)
        .height(dimensionResource(id = R.dimen.small_icon_size))
        .alpha(if (environment.isSupported) 1f else 0f) // Alpha 0 to maintain padding if environment not supported
        .background(
            color = colorResource(id = R.color.supported_environments_color),
            shape = RoundedCornerShape(8.dp)
        )
    )
}

/**
 * This preview passes a no-op trailing lambda as onClick, so tapping the row does nothing.
 */
@FontScalingPreviews
@Composable
fun EnvironmentItemViewPreviewWithFontScale() {
    val environment = Environment(
        FittedProgramType.CONV_IN_LOUD_NOISE,
        100,
        true
    )
    EnvironmentItemView(
        environment = environment,
        roundedTop = true,
        roundedBottom = true
    ) {}
}

/**
 * This preview is the same as the one above except that the third Environment argument is false.
 */
@FontScalingPreviews
@Composable
fun EnvironmentItemViewPreviewWithFontScaleSupportedFalse() {
    val environment = Environment(
        FittedProgramType.CONV_IN_LOUD_NOISE,
        100,
        false
    )
    EnvironmentItemView(
        environment = environment,
        roundedTop = true,
        roundedBottom = true
    ) {}
}
