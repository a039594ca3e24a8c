/*
 * Draws one row of an environment usage list: a tinted icon, the environment name, and its usage
 * percentage on a themed background. The row's corners are rounded only where the caller asks. Two
 * AnimatedVisibility blocks with opposite conditions switch the right side between a percentage
 * with a coloured bar (supported) and a plain percentage (unsupported). The two previews render
 * the same loud-noise program entry with support on and off.
 */
package com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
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
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.FontScalingPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getDrawable
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.getOriginalName
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.settings.usage.lifestyle.data.Environment
import com.galvemex.mobilesdk.services.remotecontrol.FittedProgramType

@Composable
internal fun EnvironmentItemView(
    modifier: Modifier = Modifier,
    environment: Environment,
    topRounded: Boolean,
    bottomRounded: Boolean) {

    // Each corner pair is 8 dp only when its flag is set. Passing true for both gives a fully
    // rounded standalone row, and false for both gives square edges on every side.
    val topCornerRadius = if (topRounded) 8.dp else 0.dp
    val bottomCornerRadius = if (bottomRounded) 8.dp else 0.dp
    // The 39 dp minimum height keeps short rows at a steady size even when the text and icon need
    // less.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .defaultMinSize(minHeight = 39.dp)
            .background(
                color = localColors.current.itemBackground,
                shape = RoundedCornerShape(
                    topStart = topCornerRadius,
                    topEnd = topCornerRadius,
                    bottomEnd = bottomCornerRadius,
                    bottomStart = bottomCornerRadius
                )
            ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The 0.8 weight gives the icon and name the larger share of the row width.
        Row(
            modifier = Modifier.weight(0.8f),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Spacer(modifier = Modifier.width(14.dp))
            // The icon is tinted with the theme's primary text colour, so the drawable's own
            // colours are replaced and it matches the name text.
            Icon(
                painter = painterResource(environment.icon),
                contentDescription = stringResource(environment.name),
                modifier = Modifier.size(32.dp),
                tint = localColors.current.primaryText
            )
            Spacer(modifier = Modifier.width(18.dp))
            // The 11 dp top and bottom padding sets the text's vertical space, which keeps the row
            // at least 39 dp tall once the text grows.
            Text(
                text = stringResource(environment.name),
                modifier = Modifier.padding(top = 11.dp, bottom = 11.dp),
                style = localTextStyle.current.primaryDark13sp
            )
        }
        // This block and the one below use complementary conditions, so exactly one is shown at a
        // time. When isSupported changes, one block fades and collapses horizontally while the
        // other expands in.
        AnimatedVisibility(visible = environment.isSupported) {
            Row(
                modifier = Modifier.weight(0.2f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The value is printed as stored, with no rounding or bounds check here, so 100
                // shows as "100%". A single line stops larger font scales from wrapping it.
                Text(
                    text = "${environment.usagePercentage}%",
                    maxLines = 1,
                    style = localTextStyle.current.primaryDark13sp
                )
                Spacer(modifier = Modifier.width(6.dp))
                // The bar is fixed at 3 by 25 dp, filled with the supported-environment colour and
                // rounded at the ends. It marks a supported entry next to its percentage.
                Box(
                    modifier = Modifier
                        .background(
                            colorResource(R.color.supported_environments_color),
                            shape = RoundedCornerShape(8.dp)
                        )
                        .width(3.dp)
                        .height(25.dp)
                        .padding(top = 9.dp, bottom = 9.dp)
                )
                Spacer(modifier = Modifier.width(4.dp))
            }
        }
        AnimatedVisibility(visible = !environment.isSupported) {
            Row(
                modifier = Modifier.weight(0.2f),
                verticalAlignment = Alignment.CenterVertically
            ) {
                Text(
                    text = "${environment.usagePercentage}%",
                    maxLines = 1,
                    style = localTextStyle.current.primaryDark13sp
                )
                // 13 dp equals the 6 + 3 + 4 dp that follow the percentage in the supported
                // branch, so the text ends in the same place in both states.
                Spacer(modifier = Modifier.width(13.dp))
            }
        }
    }
}

/**
 * Previews a standalone, fully rounded row at 100 percent with support on, so the
 * percentage-and-bar branch is shown.
 */
@FontScalingPreviews
@Composable
fun EnvironmentItemViewPreviewWithFontScale() {
    EnvironmentItemView(
        environment = Environment(
            getDrawable(FittedProgramType.CONV_IN_LOUD_NOISE),
            getOriginalName(FittedProgramType.CONV_IN_LOUD_NOISE),
            100,
            true
        ),
        topRounded = true,
        bottomRounded = true
    )
}

/**
 * The same entry with support off previews the plain-percentage branch and its 13 dp trailing gap.
 */
@FontScalingPreviews
@Composable
fun EnvironmentItemViewPreviewWithFontScaleSupportedFalse() {
    EnvironmentItemView(
        environment = Environment(
            getDrawable(FittedProgramType.CONV_IN_LOUD_NOISE),
            getOriginalName(FittedProgramType.CONV_IN_LOUD_NOISE),
            100,
            false
        ),
        topRounded = true,
        bottomRounded = true
    )
}
