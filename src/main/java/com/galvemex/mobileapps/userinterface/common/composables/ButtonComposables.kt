package com.galvemex.mobileapps.userinterface.common.composables

import androidx.annotation.DrawableRes
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Button
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * A Composable representing a button with an optional leading icon and optional trailing icon and an optional dot.
 * The Composable renders the button in two variants, based on the [enabled] property
 * @param leadingIcon: The optional leading icon which should be displayed at the start of the button.
 * @param title: The title text which should be displayed in the button.
 * @param enabled: A boolean indicating whether the associated button is enabled by default or disabled.
 * @param showDot: Optional indicator whether the title should be displayed with a dot.
 * @param trailingIcon: The optional trailing icon which should be displayed at the end of the button. Default is a Chevron-Right icon.
 * @param modifier: Custom modifier for this button
 * @param backgroundColor: Custom background color for the button.
 */
@Composable
fun ButtonWithOptionalLeadingAndTrailingIcons(
    leadingIcon: Int?,
    title: String,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    showDot: Boolean = false,
    @DrawableRes trailingIcon: Int? = R.drawable.appsettings_chevronnext_dark_gray,
    backgroundColor: Color = LocalColors.current.itemDarkBackground,
    onClick: () -> Unit = {}
) {
    // Modifier order matters here. The background is drawn over the full size after minTouchSize,
    // so it fills any added minimum area. Padding comes before clickable, so the click area is the
    // region inside the 13/10 dp padding. Alpha comes last, so it dims only the icons and title,
    // not the background.
    Row(
        modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(R.dimen.oval_radius_very_small))
            )
            .minTouchSize()
            .padding(horizontal = 13.dp, vertical = 10.dp)
            .clickable(enabled = enabled, onClick = { onClick() })
            .alpha(
                if (enabled) {
                    1.0f
                } else {
                    // Disabled is shown only by dimming to 40% opacity; clickable(enabled = false)
                    // above also ignores taps.
                    0.4f
                }
            ),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start
    ) {
        // With a null leadingIcon nothing is drawn, but the title still keeps its 14 dp start
        // padding.
        OptionalIcon(leadingIcon)
        // weight(1f) makes the title take all remaining width, so the trailing icon stays at the
        // end edge for any title length. A long title shrinks rather than pushing the icon out.
        TextWithDot(
            text = title,
            showDot = showDot,
            modifier = Modifier
                .weight(1f)
                .padding(start = 14.dp),
            style = LocalTextStyle.current.buttonTitle
        )
        // The trailing icon defaults to the chevron; callers pass null to omit it.
        OptionalIcon(trailingIcon)
    }
}

@Composable
private fun OptionalIcon(icon: Int?) {
    // A null resource draws nothing and reserves no space. The icon is decorative (no content
    // description) and always tinted with the primary text color.
    icon?.let { iconRes ->
        Icon(
            painter = painterResource(iconRes),
            contentDescription = null,
            modifier = Modifier.size(20.dp),
            tint = LocalColors.current.primaryText
        )
    }
}

/**
 * Adds a size to the component if its real size falls below minimum touch target size.
 */
@Composable
fun Modifier.minTouchSize() = this
    .heightIn(min = dimensionResource(R.dimen.min_touch_target_size))
    .widthIn(min = dimensionResource(R.dimen.min_touch_target_size))

@Composable
fun ButtonWithLeadingIconMissingPreview() {
    ButtonWithOptionalLeadingAndTrailingIcons(
        leadingIcon = null,
        title = stringResource(id = R.string.all_accept)
    )
}

@Composable
fun ButtonWithLeadingAndTrailingIconMissingPreview() {
    ButtonWithOptionalLeadingAndTrailingIcons(
        leadingIcon = null,
        title = stringResource(id = R.string.all_accept),
        trailingIcon = null
    )
}

@Composable
fun ButtonWithLeadingAndTrailingIconPreview() {
    ButtonWithOptionalLeadingAndTrailingIcons(
        leadingIcon = R.drawable.edit,
        title = stringResource(id = R.string.all_accept),
        trailingIcon = R.drawable.all_information
    )
}

@Composable
fun ButtonWithDotPreview() {
    ButtonWithOptionalLeadingAndTrailingIcons(
        leadingIcon = R.drawable.edit,
        title = stringResource(id = R.string.all_accept),
        enabled = false,
        showDot = true
    )
}

@AllPreviews
@Composable
fun ButtonMainOnboardingPreview() {
    ButtonMainOnboarding(text = "Click here") {}
}

@Composable
fun ButtonMainOnboarding(modifier: Modifier = Modifier, text: String, onClick: () -> Unit) {
    // fillMaxWidth is appended after the caller's modifier, so this button always spans the
    // available width.
    Button(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
        colors = ButtonDefaults.buttonColors(containerColor = LocalColors.current.brandPrimaryDark)
    ) {
        Text(
            text = text,
            modifier = Modifier.padding(all = dimensionResource(R.dimen.all_small_margin)),
            color = LocalColors.current.secondaryText,
            style = LocalTextStyle.current.buttonTitle
        )
    }
}

@Composable
fun CustomTextButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    colors: ButtonColors = ButtonDefaults.textButtonColors(),
    content: @Composable () -> Unit
) {
    // The minimum touch size is appended after the caller's modifier, so the caller cannot shrink
    // the button below it.
    TextButton(
        modifier = modifier.sizeIn(
            minWidth = dimensionResource(R.dimen.min_touch_target_size),
            minHeight = dimensionResource(R.dimen.min_touch_target_size),
        ),
        onClick = onClick,
        colors = colors
    ) {
        content()
    }
}
