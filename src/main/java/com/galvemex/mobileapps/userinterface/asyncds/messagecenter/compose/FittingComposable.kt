/*
 * Renders one message-center item as a clickable card with a single row of title, date and
 * chevron, plus a badge below that row when the item is flagged new. FittingComposable reads
 * title, date and isNew from the Fitting and hands each to a private helper, while the whole card
 * passes taps to onClick. Two previews wrap it in OptimaTheme, one with a short title and one with
 * an overlong title, to show how the row truncates.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
fun FittingComposable(
    fitting: Fitting,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied only to the Card, and the children start from a fresh
    // Modifier, so sizing passed in by the caller does not reach the inner layout. A tap anywhere
    // on the card, including the badge, calls onClick.
    Card(
        modifier = modifier,
        onClick = onClick,
        shape = RoundedCornerShape(10.dp),
        colors = CardDefaults.cardColors(
            containerColor = colorResource(id = R.color.item_background),
        ),
        elevation = CardDefaults.elevatedCardElevation(),
    ) {
        Column(
            modifier = Modifier
                .padding(
                    all = dimensionResource(id = R.dimen.all_small_margin),
                ),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // weight(1F) lets the date and chevron be measured at their natural width first,
                // and the title then gets whatever width is left. A long title is therefore
                // ellipsized instead of pushing the date and chevron out of the row.
                FittingTitle(
                    title = fitting.title,
                    modifier = Modifier.weight(1F),
                )
                // The end padding keeps a gap between the date text and the chevron icon.
                FittingDate(
                    date = fitting.date,
                    modifier = Modifier.padding(
                        end = dimensionResource(R.dimen.all_small_margin)
                    )
                )
                FittingChevron()
            }
            // The badge sits below the row, so cards for new items are taller than the others.
            if (fitting.isNew) {
                NewFittingBadge(
                    modifier = Modifier
                        .padding(top = 6.dp),
                )
            }
        }
    }
}

@Composable
private fun FittingTitle(title: String, modifier: Modifier = Modifier) {
    // One line with an ellipsis keeps the row at a single text height. Together with the weight,
    // this means a long title ends in an ellipsis.
    Text(
        modifier = modifier,
        text = title,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTextStyle.current.ads18
    )
}

@Composable
private fun FittingDate(date: String, modifier: Modifier = Modifier) {
    // The date is also capped at one line, but it has no weight, so it keeps its full measured
    // width ahead of the title.
    Text(
        modifier = modifier,
        text = date,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        style = LocalTextStyle.current.ads14
    )
}

@Composable
private fun FittingChevron() {
    // A null contentDescription marks the chevron as decorative, so accessibility services skip it
    // and describe the card through its text.
    Icon(
        painter = painterResource(id = R.drawable.appsettings_chevronnext_dark_gray),
        contentDescription = null,
        modifier = Modifier
            .size(dimensionResource(id = R.dimen.extrasmall_icon_size)),
        tint = colorResource(id = R.color.chevron_icon_color),
    )
}

@Composable
private fun NewFittingBadge(modifier: Modifier = Modifier) {
    // Modifier order matters here. The background comes before the minimum size and the padding,
    // so the rounded blue shape fills the padded area. defaultMinSize keeps a short label at least
    // that wide, and TextAlign.Center centers the text inside it.
    Text(
        text = stringResource(id = R.string.ads_messagecenter_new_adjustment),
        modifier = modifier
            .background(
                colorResource(id = R.color.accessible_blue),
                RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_medium))
            )
            .defaultMinSize(
                minWidth = dimensionResource(id = R.dimen.all_extraextralarge_margin)
            )
            .padding(
                horizontal = dimensionResource(id = R.dimen.all_mediumextrasmall_margin),
                vertical = dimensionResource(id = R.dimen.all_extrasmall_margin)
            ),
        textAlign = TextAlign.Center,
        style = LocalTextStyle.current.ads14BoldWhite
    )
}

@AllPreviews
@Composable
fun PreviewFitting() {
    OptimaTheme {
        // Short title with isNew true, showing the badge under the row.
        FittingComposable(
            fitting = Fitting(
                id = "1",
                displayNumber = 1,
                title = "Alice and Bob",
                date = "Feb 13, 2019",
                isNew = true,
            ),
            onClick = {})
    }
}

@AllPreviews
@Composable
fun PreviewFittingLongTitle() {
    OptimaTheme {
        // Overlong title with isNew false, checking the ellipsis with no badge.
        FittingComposable(
            fitting = Fitting(
                id = "1",
                displayNumber = 1,
                title = "Alice, Bob, Carol, Dave, Erin and Frank",
                date = "Feb 13, 2019",
                isNew = false,
            ),
            onClick = {})
    }
}
