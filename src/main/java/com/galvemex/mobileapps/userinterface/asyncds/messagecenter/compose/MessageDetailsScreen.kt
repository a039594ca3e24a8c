/*
 * Renders the details of one fitting as a full-screen layout. A scrollable column holds the title
 * with an applied/not-applied chip, the creation and application dates as chips, and optional
 * notes; below it sits either a card marking the current fitting or an apply button.
 * MessageDetailsScreen reads FittingDetails once and hands plain values and colors to the private
 * composables, so none of them sees the whole object. Whether `applied` is null drives both the
 * chip's label and colors and whether the application date shows chips or pending text. A non-null
 * DialogState adds FittingDetailsDialog inside the same Box, after the content, so it is stacked
 * above it.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * Sample data with `applied = null` and `isCurrent = false`, so it would show the not-applied
 * chip, the pending application text and the apply button, plus a notes section because `comments`
 * is set.
 */
internal val previewFitting = FittingDetails(
    title = "Hearing aid Original adjustment",
    created = DateTime("Date", "Time"),
    applied = null,
    isCurrent = false,
    comments = "Lorem ipsum dolor sit amet, consectetur adipiscing elit, sed do eiusmod tempor incididunt ut labore et dolore magna aliqua."
)

@Composable
fun MessageDetailsScreen(fittingDetails: FittingDetails, state: DialogState?, onClickApply: () -> Unit) {
    Box(
        modifier = Modifier
            .background(colorResource(id = R.color.background_default))
            .fillMaxSize(),
        contentAlignment = Alignment.TopStart
    ) {
        // Remembered in the Box scope so the scroll offset survives recomposition; only the inner
        // column uses it, so the bottom action never scrolls away.
        val scrollState = rememberScrollState()

        // The bottom padding keeps the action above the screen edge; the inner column's weight(1f)
        // gives it whatever height the action leaves, so the action stays at the bottom.
        Column(
            modifier = Modifier.padding(bottom = dimensionResource(id = R.dimen.all_large_margin)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The paddings come after verticalScroll, so the side and top margins belong to the
            // scrolled content and move with it rather than staying fixed around the viewport.
            Column(
                modifier = Modifier
                    .verticalScroll(scrollState)
                    .padding(horizontal = dimensionResource(id = R.dimen.all_large_margin))
                    .padding(top = dimensionResource(id = R.dimen.all_large_margin))
                    .fillMaxWidth()
                    .weight(1f),
                verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.all_large_margin)),
                horizontalAlignment = Alignment.Start
            ) {
                // The chip state comes only from `applied != null`, not from `isCurrent`. A
                // current fitting with a null `applied` still shows the not-applied chip.
                FittingTitleRow(fittingDetails.title, fittingDetails.applied != null, Modifier.fillMaxWidth())

                FittingCreatedDateTime(fittingDetails.created)

                FittingAppliedDateTime(fittingDetails.applied)

                // A null `comments` drops the whole notes section, heading included. An empty
                // string still renders the heading with an empty body.
                fittingDetails.comments?.let {
                    FittingComments(it)
                }
            }

            // One modifier (full width, side margins) is built once and given to whichever branch
            // runs. `isCurrent` true shows the card with no click handling; false shows the button
            // that calls onClickApply.
            Modifier
                .fillMaxWidth()
                .padding(horizontal = dimensionResource(id = R.dimen.all_large_margin)).let { modifier ->
                    if (fittingDetails.isCurrent) {
                        CurrentFittingCard(modifier)
                    } else {
                        ApplyFittingButton(onClickApply, modifier)
                    }
                }
        }

        // A null state means no dialog. Because it is the Box's last child, the dialog is drawn
        // over the scroll area and the bottom action.
        state?.let {
            FittingDetailsDialog(it)
        }
    }
}

@Composable
private fun FittingTitleRow(title: String, applied: Boolean, modifier: Modifier) {
    Row(modifier = modifier, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top) {
        // weight(1f) gives the title all width not taken by the chip, so long titles wrap instead
        // of pushing the chip off screen; the end padding keeps a gap between them.
        FittingTitle(title, Modifier.weight(1f).padding(end = dimensionResource(R.dimen.all_large_margin)))

        // The row aligns children to the top, so this padding moves the chip down by the
        // extra-small margin relative to the title's first line.
        AppliedChip(applied, Modifier.padding(top = dimensionResource(R.dimen.all_extrasmall_margin)))
    }
}

@Composable
private fun FittingTitle(text: String, modifier: Modifier = Modifier) {
    Text(
        text = text,
        modifier = modifier,
        style = localTextStyle.current.ads28
    )
}

@Composable
private fun AppliedChip(applied: Boolean, modifier: Modifier = Modifier) {
    // Applied uses the accessible blue container, white text and the applied label. Not applied
    // uses gray, black text and the not-applied label. The corner radius reuses the medium icon
    // size dimension.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.medium_icon_size)),
        colors = CardDefaults.elevatedCardColors(
            containerColor = colorResource(if (applied) R.color.accessible_blue else R.color.backgroundGray)
        ),
        elevation = CardDefaults.elevatedCardElevation(),
    ) {
        Text(
            text = stringResource(if (applied) R.string.ads_messagedetails_adjustment_applied else R.string.ads_messagedetails_adjustment_not_applied),
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.all_small_margin), vertical = dimensionResource(R.dimen.all_extraextrasmall_margin)),
            color = colorResource(if (applied) R.color.white else R.color.black),
            style = localTextStyle.current.ads14
        )
    }
}

/**
 * The creation date is non-null in FittingDetails, so it always renders as chips, dark gray text
 * on the item background.
 */
@Composable
private fun FittingCreatedDateTime(time: DateTime) {
    LabeledDateTime(stringResource(R.string.ads_messagedetails_creationdate_title)) {
        DateTimeChips(time, colorResource(R.color.darkGray), colorResource(R.color.item_background))
    }
}

@Composable
private fun FittingAppliedDateTime(time: DateTime?) {
    // A null time shows the pending text in the secondary style instead of chips. A set time uses
    // white on accessible blue, the same pairing as the applied chip.
    LabeledDateTime(stringResource(R.string.ads_messagedetails_applicationdate_title)) {
        time?.let {
            DateTimeChips(it, colorResource(R.color.white), colorResource(R.color.accessible_blue))
        } ?: run {
            Text(
                text = stringResource(R.string.ads_messagedetails_applicationdate_pending),
                style = localTextStyle.current.ads16Secondary
            )
        }
    }
}

/**
 * Puts the label above the caller's content with extra-small spacing; both callers use the default
 * modifier.
 */
@Composable
private fun LabeledDateTime(text: String, modifier: Modifier = Modifier, content: @Composable () -> Unit) {
    Column(modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_extrasmall_margin)),
        horizontalAlignment = Alignment.Start) {
        Text(
            text = text,
            style = localTextStyle.current.ads16
        )

        content()
    }
}

/**
 * Public so other screens can show a DateTime the same way: the date chip with a calendar icon,
 * then the time chip with a clock icon, both using the given colors.
 */
@Composable
fun DateTimeChips(dateTime: DateTime, textColor: Color, backgroundColor: Color, modifier: Modifier = Modifier) {
    Row(modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_smallmedium_margin)),
        verticalAlignment = Alignment.Top) {
        Chip(dateTime.date, R.drawable.all_calendar_regular, textColor, backgroundColor)
        Chip(dateTime.time, R.drawable.all_clock_regular, textColor, backgroundColor)
    }
}

@Composable
private fun Chip(text: String, iconId: Int, textColor: Color, backgroundColor: Color) {
    // The rounded background is drawn before the padding, so the pill covers the padding too; the
    // icon's start padding and the text's horizontal padding add to this inner spacing.
    Row(
        modifier = Modifier
            .background(
                color = backgroundColor,
                shape = RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_button_big))
            )
            .padding(horizontal = dimensionResource(id = R.dimen.all_extraextrasmall_margin)),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The null contentDescription marks the icon as decorative; the adjacent text carries the
        // date or time for accessibility services.
        Icon(
            painter = painterResource(iconId),
            contentDescription = null,
            modifier = Modifier
                .padding(start = dimensionResource(R.dimen.all_small_margin))
                .size(dimensionResource(R.dimen.extratiny_icon_size)),
            tint = textColor
        )

        Text(
            text = text,
            modifier = Modifier.padding(horizontal = dimensionResource(R.dimen.all_small_margin), vertical = dimensionResource(R.dimen.all_extraextrasmall_margin)),
            color = textColor,
            style = localTextStyle.current.ads14
        )
    }
}

@Composable
private fun FittingComments(text: String) {
    Column(verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start) {
        // The notes heading uses the same primary style as the date labels; the body below uses
        // the secondary style with vertical padding.
        Text(
            text = stringResource(R.string.ads_messagedetails_notes_title),
            style = localTextStyle.current.ads16
        )
        Text(
            text = text,
            modifier = Modifier.padding(vertical = dimensionResource(R.dimen.all_extrasmall_margin)),
            style = localTextStyle.current.ads16Secondary
        )
    }
}

@Composable
private fun CurrentFittingCard(modifier: Modifier) {
    // The shape radius comes from the elevation_card_large dimension. The card's content is
    // supplied by lambdaCardAdjustmentContent rather than built here.
    Card(
        modifier = modifier,
        shape = RoundedCornerShape(dimensionResource(R.dimen.elevation_card_large)),
        colors = CardDefaults.elevatedCardColors(containerColor = colorResource(id = R.color.accessible_blue)),
        elevation = CardDefaults.elevatedCardElevation(),
        content = lambdaCardAdjustmentContent,
    )
}

@Composable
private fun ApplyFittingButton(onClickApply: () -> Unit, modifier: Modifier = Modifier) {
    // onClickApply is passed straight to the button with no guard, so each tap calls it. The label
    // is supplied by lambdaApplyButtonLabel.
    Button(
        onClick = onClickApply,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.text_color_primary)
        ),
        content = lambdaApplyButtonLabel,
    )
}

@AllPreviews
@Composable
fun PreviewMessageDetailsCurrent() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsPreviouslyApplied() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsNotApplied() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsNoComment() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsPreparing() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsApplying() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsSuccess() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsConnectionError() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsUnsupportedObjectError() {
    OptimaTheme {

    }
}

@AllPreviews
@Composable
fun PreviewMessageDetailsLowBattery() {
    OptimaTheme {

    }
}
