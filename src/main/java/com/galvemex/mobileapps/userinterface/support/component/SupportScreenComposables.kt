/*
 * Builds the support screen in Compose: a headline, a subtitle and a scrolling list of tappable
 * cards, one for each SupportButton passed in. SupportScreen passes the list, the badge flag and
 * the click callback down to SupportButtonList, which draws each entry with SupportButton. Each
 * card pairs a text column with a gradient icon panel drawn by SupportButtonImage. Colours and
 * text styles come from the localColors and localTextStyle composition locals. Taps are not
 * handled here: each tap hands the tapped SupportButton back to the caller's callback.
 */
package com.galvemex.mobileapps.userinterface.support.component

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.HeadlineText
import com.galvemex.mobileapps.userinterface.common.composables.TextWithDot
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle
import com.galvemex.mobileapps.userinterface.support.data.SupportButton

/**
 * Fills all available space with the theme background and 24dp side padding. The list is given
 * fillMaxHeight so that it is bounded by, and scrolls within, the height left below the headline
 * and subtitle.
 */
@Composable
internal fun SupportScreen(
    supportButtons: List<SupportButton>,
    showBadgeOnCoachHistory: Boolean,
    onSupportButtonClicked: (SupportButton) -> Unit
) {
    Column(
        modifier = Modifier
            .background(color = localColors.current.background)
            .fillMaxSize()
            .padding(start = 24.dp, end = 24.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        HeadlineText(stringResource(R.string.navigation_title_support))

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            text = stringResource(R.string.support_subtitle),
            style = localTextStyle.current.description,
        )

        SupportButtonList(
            items = supportButtons,
            onItemClicked = onSupportButtonClicked,
            modifier = Modifier.fillMaxHeight(),
            showBadgeOnCoachHistory = showBadgeOnCoachHistory,
        )
    }
}

@AllPreviews
@Composable
fun SupportScreenPreview() {
    OptimaTheme {
        // Shows every SupportButton value with the badge flag on; the trailing lambda is a click
        // handler that does nothing.
        SupportScreen(SupportButton.values().toList(), true,) {}
    }
}

@Composable
fun SupportButtonList(
    items: List<SupportButton>,
    onItemClicked: (SupportButton) -> Unit,
    modifier: Modifier = Modifier,
    showBadgeOnCoachHistory: Boolean,
) {
    LazyColumn(
        modifier = modifier.padding(vertical = 30.dp),
    ) {
        // Items are keyed only by position. Each card sits between two 8dp spacers, so
        // neighbouring cards are 16dp apart, and the first card starts 38dp below the list's top
        // edge (30dp padding plus 8dp).
        items(items.size) { index ->
            val button = items[index]
            Spacer(modifier = Modifier.height(8.dp))
            SupportButton(supportButton = button, onClick = onItemClicked, showBadgeOnCoachHistory = showBadgeOnCoachHistory)
            Spacer(modifier = Modifier.height(8.dp))
        }
    }
}

@Composable
fun SupportButton(
    supportButton: SupportButton,
    onClick: (SupportButton) -> Unit,
    showBadgeOnCoachHistory: Boolean,
    modifier: Modifier = Modifier,
) {
    val cornerRadius = dimensionResource(R.dimen.default_corner_radius)

    // IntrinsicSize.Max sets the row's height to its tallest child's intrinsic height. That gives
    // the text column and the image panel, which both fill their height, a bounded height to match
    // inside the lazy list. The whole row is one click target.
    Row(
        modifier = modifier
            .height(IntrinsicSize.Max)
            .clickable(enabled = true, onClick = { onClick(supportButton) }),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {
        // weight(1f) gives the text column all the width the image panel leaves. Only its left
        // corners are rounded; the panel rounds the right ones, so the two read as one card.
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .background(
                    color = localColors.current.itemBackground,
                    shape = RoundedCornerShape(topStart = cornerRadius, bottomStart = cornerRadius)
                )
                .padding(start = 14.dp, end = 14.dp, top = 24.dp, bottom = 24.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            val isCoachHistory = supportButton == SupportButton.COACH_HISTORY
            val title = stringResource(supportButton.titleRes)
            // The dot needs both conditions. For example, FAQ with the flag set to true shows no
            // dot, and COACH_HISTORY with the flag set to false shows none either.
            val showBadge = isCoachHistory && showBadgeOnCoachHistory
            TextWithDot(text = title, showDot = showBadge, style = localTextStyle.current.buttonTitle)
            Spacer(modifier = Modifier.height(6.dp))
            Text(
                text = stringResource(supportButton.descriptionRes),
                style = localTextStyle.current.buttonDescription,
            )
        }

        SupportButtonImage(
            iconRes = supportButton.iconRes,
            iconTint = supportButton.iconTint,
            gradientColors = supportButton.gradientColorsRes.map { colorResource(id = it) },
            modifier = Modifier
                .wrapContentSize()
                .fillMaxHeight(),
        )
    }
}

/**
 * Renders the FAQ card with the badge flag on; since FAQ is not COACH_HISTORY, no dot appears.
 */
@Composable
fun SupportButtonPreview() {
    SupportButton(
        supportButton = SupportButton.FAQ,
        onClick = {},
        showBadgeOnCoachHistory = true
    )
}

@Composable
fun SupportButtonImage(
    iconRes: Int,
    iconTint: Int,
    gradientColors: List<Color>,
    modifier: Modifier = Modifier,
) {
    // The panel's width and height come from the icon plus its padding (wrapContentSize),
    // stretched to the row's height by the caller.
    Box(
        modifier = modifier
            .background(
                brush = Brush.horizontalGradient(gradientColors),
                shape = RoundedCornerShape(
                    topEnd = dimensionResource(R.dimen.default_corner_radius),
                    bottomEnd = dimensionResource(R.dimen.default_corner_radius),
                ),
            ),
        contentAlignment = Alignment.TopStart,
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services skip
        // it. iconTint is a colour resource id resolved here.
        Icon(
            imageVector = ImageVector.vectorResource(iconRes),
            contentDescription = null,
            modifier = Modifier.padding(30.dp),
            tint = colorResource(iconTint),
        )
    }
}

@Composable
fun SupportButtonImagePreview() {
    // Resolves the gradient the same way SupportButton does.
    val gradientColors = SupportButton.FAQ.gradientColorsRes.map { colorResource(id = it) }
    SupportButtonImage(
        iconRes = SupportButton.FAQ.iconRes,
        iconTint = SupportButton.FAQ.iconTint,
        gradientColors = gradientColors
    )
}
