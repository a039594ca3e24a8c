/*
 * Draws a scrollable, stateless preparation screen: a close button at the top right, a title, a
 * description, three tick-marked checklist rows and a full-width continue button. Preparing is the
 * entry point and lays out private helpers that each draw one piece. The retry flag reaches only
 * the title, and each callback goes straight to its button's onClick. The two previews render the
 * normal and retry variants inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.em
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme

@Suppress("unused")
@Composable
fun Preparing(
    retry: Boolean,
    onClose: () -> Unit,
    onContinue: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this outer column. Because verticalScroll comes before
    // padding, the top margin is part of the scrolled content, and the continue button stays
    // reachable on short screens.
    Column(
        modifier = modifier
            .verticalScroll(rememberScrollState())
            .padding(top = dimensionResource(R.dimen.all_small_margin)),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Aligning to End overrides the column's Start alignment for this child only, so the close
        // button sits at the right edge.
        CloseButton(onClose, modifier = Modifier.align(Alignment.End))

        // The two padding calls add together: medium top and smallmedium bottom margins, then
        // extraextralarge margins on both sides. spacedBy puts the same gap between every child,
        // on top of the title's own bottom padding.
        Column(
            modifier = Modifier
                .padding(
                    top = dimensionResource(R.dimen.all_medium_margin),
                    bottom = dimensionResource(R.dimen.all_smallmedium_margin)
                )
                .padding(horizontal = dimensionResource(R.dimen.all_extraextralarge_margin)),
            verticalArrangement = Arrangement.spacedBy(dimensionResource( R.dimen.all_mediumlarge_margin)),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PreparingTitle(retry, modifier = Modifier.padding(bottom = dimensionResource(R.dimen.all_small_margin)))

            PreparingDescription()

            // List order sets display order. The third string is formatted with the integer 20 as
            // its argument, so its resource needs a matching placeholder. Start alignment
            // left-aligns the rows while the title and description stay centred.
            listOf(
                stringResource(id = R.string.ads_apply_adjustment_dialog_prep_point_powered),
                stringResource(id = R.string.ads_apply_adjustment_dialog_prep_point_proximity),
                stringResource(id = R.string.ads_apply_adjustment_dialog_prep_point_charged, 20)
            ).forEach { PreparingPoint(it, modifier = Modifier.align(Alignment.Start)) }

            // fillMaxWidth is applied after the column's horizontal padding, so the button spans
            // the inset width rather than the whole screen.
            ContinueButton(onContinue, modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_extrasmall_margin))
                .fillMaxWidth())
        }
    }
}

@Composable
private fun CloseButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // A transparent container with primary text colour makes this button look like a plain text
    // label.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = colorResource(R.color.text_color_primary),
        )
    ) {
        Text(text = stringResource(R.string.all_close))
    }
}

@Composable
private fun PreparingTitle(retry: Boolean, modifier: Modifier = Modifier) {
    // retry chooses between the two title strings, and the centred alignment keeps wrapped lines
    // balanced.
    Text(
        text = stringResource(id = if (retry) R.string.ads_apply_adjustment_dialog_prep_retry_title else R.string.ads_apply_adjustment_dialog_prep_title),
        modifier = modifier,
        color = colorResource(R.color.text_color_primary),
        fontSize = 28.sp,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun PreparingDescription(modifier: Modifier = Modifier) {
    Text(
        text = stringResource(R.string.ads_apply_adjustment_dialog_prep_description),
        modifier = modifier,
        color = colorResource(R.color.text_color_secondary),
        fontSize = 16.sp,
        lineHeight = 1.625.em,
    )
}

@Composable
private fun PreparingPoint(text: String, modifier: Modifier = Modifier) {
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.all_mediumextrasmall_margin)),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Image(
            painter = painterResource(R.drawable.all_tick_circle),
            contentDescription = null,
            modifier = Modifier.size(dimensionResource(R.dimen.extraextraextrasmall_icon_size))
        )

        Text(
            text = text,
            color = colorResource(R.color.text_color_primary),
            fontSize = 16.sp
        )
    }
}

@Composable
private fun ContinueButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = colorResource(R.color.text_color_primary)
        )
    ) {
        Text(text = stringResource(id = R.string.ads_apply_adjustment_dialog_prep_button_continue))
    }
}

@AllPreviews
@Composable
internal fun PreviewPreparing() {
    OptimaTheme {
        // No-op callbacks are enough because the previews never react to clicks. false shows the
        // first-attempt title.
        Preparing(false, {}, {})
    }
}

@AllPreviews
@Composable
internal fun PreviewPreparingRetry() {
    OptimaTheme {
        // true shows the retry title, and every other element matches the first preview.
        Preparing(true, {}, {})
    }
}
