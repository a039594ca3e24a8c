/*
 * Draws a clickable overview card for the left or right Hi. The card shows a device icon with a
 * connection badge, a title naming the side, a line of location text and a trailing arrow.
 * HiLocationOverviewCard builds a ConstraintLayout with three references. It passes the layout
 * scope and those references to HiDescription, so the text column can sit between the icon and the
 * arrow. The small string helpers pick resources from the flags, and locationString falls back
 * from a formatted address to DMS coordinates.
 */
package com.galvemex.hdfinder.compose

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayout
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import androidx.constraintlayout.compose.Visibility

import com.galvemex.hdfinder.compose.common.DefaultCard
import com.galvemex.hdfinder.data.LocationInfo
import com.galvemex.hdfinder.utils.currentColors
import com.galvemex.hdfinder.utils.currentDimens
import com.galvemex.hdfinder.utils.currentIllustrations
import com.galvemex.hdfinder.utils.currentStrings
import com.galvemex.hdfinder.utils.currentTypography
import com.galvemex.hdfinder.test.tags.addImageViewTestTag

/**
 * Fixed sizes used only by HiIconBox: a 48dp device image with 6dp padding, and a 16dp status
 * badge with 2dp padding pinned to the top-end corner.
 */
private val sizes = object {
    val iconHiSize = 48.dp
    val iconHiPadding = 6.dp
    val iconStatusSize = 16.dp
    val iconStatusPadding = 2.dp
}

/**
 * Clicks are enabled only when locationInfo is non-null. The arrow uses the same test, so a
 * connected Hi with no location shows no arrow and cannot be tapped.
 */
@Composable
fun HiLocationOverviewCard(
    isLeft: Boolean,
    isConnected: Boolean,
    locationInfo: LocationInfo?,
    onCardClick: () -> Unit
) {
    DefaultCard(
        modifier = Modifier.clickable(enabled = locationInfo != null, onClick = { onCardClick() }),
        containerColor = currentColors.bottomSheetCardBackground,
        border = BorderStroke(
            width = currentDimens.cardBorderStrokeWidth,
            color = currentColors.bottomSheetCardBorder
        ),
    ) {
        ConstraintLayout(Modifier.padding(
            top = currentDimens.contentSpacingMediumLarge,
            bottom = currentDimens.contentSpacingMediumLarge
        ).fillMaxWidth()) {
            // The icon is centred on textColumn rather than on the parent, so it stays level with
            // the text however many lines the text wraps to.
            val (icon, textColumn, arrow) = createRefs()

            HiIconBox(
                modifier = Modifier.constrainAs(icon) {
                    top.linkTo(textColumn.top)
                    bottom.linkTo(textColumn.bottom)
                    start.linkTo(parent.start)
                },
                isLeft = isLeft,
                isConnected = isConnected
            )

            // The scope is passed along because constrainAs is only available inside
            // ConstraintLayoutScope.
            HiDescription(
                this,
                textColumn,
                icon,
                arrow,
                isLeft,
                isConnected,
                locationInfo
            )

            Icon(
                painter = painterResource(currentIllustrations.icons.arrowSmall),
                contentDescription = null,
                tint = currentColors.bottomSheetCloseButton,
                modifier = Modifier.constrainAs(arrow) {
                    end.linkTo(parent.end)

                    top.linkTo(parent.top)
                    bottom.linkTo(parent.bottom)
                    // Gone removes the arrow from layout. The text column's end link then uses its
                    // gone margin, so the text can stretch to the card's end.
                    visibility = if (locationInfo != null) Visibility.Visible else Visibility.Gone
                }.padding(
                    end = currentDimens.overviewBottomSheetArrowPaddingEnd
                ).addImageViewTestTag("arrow")
            )

        }
    }
}

@Composable
private fun HiDescription(
    scope: ConstraintLayoutScope,
    textColumn: ConstrainedLayoutReference,
    icon: ConstrainedLayoutReference,
    arrow: ConstrainedLayoutReference,
    isLeft: Boolean,
    isConnected: Boolean,
    info: LocationInfo?
) {
    // The value is read here in the composable body because the constrainAs block below is a plain
    // lambda, not a composable one.
    val contentSpacingMediumSmall = currentDimens.contentSpacingMediumSmall
    with(scope) {
        Column(
            modifier = Modifier.constrainAs(textColumn) {
                top.linkTo(parent.top)
                bottom.linkTo(parent.bottom)
                // fillToConstraints stretches the column exactly from the icon's end to the
                // arrow's start. Long text therefore wraps instead of running under the arrow.
                width = Dimension.fillToConstraints
                height = Dimension.wrapContent
                start.linkTo(
                    icon.end,
                    contentSpacingMediumSmall
                )
                // The second spacing argument is the gone margin, which applies when the arrow's
                // visibility is Gone.
                end.linkTo(
                    arrow.start,
                    contentSpacingMediumSmall,
                    contentSpacingMediumSmall
                )
            }) {
            Text(
                text = sideString(isLeft),
                style = currentTypography.overviewBottomSheetItemTitle
            )
            Text(
                text = if (info != null || isConnected) {
                    var location = timestampString(isConnected)

                    // Inside this branch info can be null only when connected, which leaves the
                    // connected string followed by a trailing space.
                    val locationInfo = info?.let {
                        locationString(isConnected, it)
                    } ?: ""

                    // Without an address the location goes on its own line
                    location += if (info?.address != null || isConnected) {
                        " $locationInfo"
                    } else {
                        "\n$locationInfo"
                    }
                    location
                } else {
                    stringResource(currentStrings.locationForNeverConnectedHi)
                },
                style = currentTypography.overviewBottomSheetItemLocation,
                modifier = Modifier.padding(
                    top = currentDimens.contentSpacingSmallest
                )
            )
        }
    }
}

/**
 * ReadOnlyComposable is allowed because the function only reads composition values and resources
 * and emits no UI.
 */
@Composable
@ReadOnlyComposable
fun sideString(isLeft: Boolean): String {
    val strings = currentStrings
    return stringResource(if (isLeft) strings.anyDeviceLeftSideDescription else strings.anyDeviceRightSideDescription)
}

@Composable
@ReadOnlyComposable
fun timestampString(isConnected: Boolean): String {
    val strings = currentStrings
    return stringResource(if (isConnected) strings.locationForConnectedHi else strings.locationForDisconnectedHi)
}

/**
 * When connected, the content of locationInfo is ignored. Otherwise the formatted address is used,
 * and if the address or its formatted text is null, the coordinates are converted to DMS. An
 * address whose formatted text is null still stays on the same line in HiDescription, since that
 * check only tests the address.
 */
@Composable
@ReadOnlyComposable
fun locationString(isConnected: Boolean, locationInfo: LocationInfo) =
    if (isConnected) {
        stringResource(currentStrings.locationWithUser)
    } else locationInfo.address?.formattedAddress
        ?: locationInfo.toLatLng().toDMS()

@Composable
private fun HiIconBox(modifier: Modifier = Modifier, isLeft: Boolean, isConnected: Boolean) {
    // The minimum width keeps the box at least as wide as the device image, and the badge is
    // aligned to the box's top-end corner.
    Box(modifier.defaultMinSize(minWidth = sizes.iconHiSize)) {
        DefaultCard(
            modifier = Modifier.align(Alignment.Center).clip(CircleShape),
            containerColor = Color.Transparent,
        ) {
            // The tint recolours the side-specific illustration with the bottom sheet's device
            // icon colour.
            Image(
                painter = painterResource(
                    if (isLeft) currentIllustrations.hdfinderLeftHi else
                        currentIllustrations.hdfinderRightHi
                ),
                contentDescription = null,
                modifier = Modifier.padding(sizes.iconHiPadding).size(sizes.iconHiSize),
                colorFilter = ColorFilter.tint(color = currentColors.bottomSheetDeviceIconColor)
            )
        }
        // The badge is drawn after the circular card, so it appears on top of it. It shows a
        // filled checkmark when connected, otherwise the disconnected icon.
        Image(
            painter = painterResource(
                if (isConnected) {
                    currentIllustrations.icons.checkmarkFilled
                } else {
                    currentIllustrations.icons.disconnected
                }
            ),
            contentDescription = null,
            modifier = Modifier.padding(sizes.iconStatusPadding).clip(CircleShape)
                .size(sizes.iconStatusSize).align(Alignment.TopEnd)
        )
    }
}
