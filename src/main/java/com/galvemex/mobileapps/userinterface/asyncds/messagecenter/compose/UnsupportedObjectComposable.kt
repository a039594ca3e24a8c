/*
 * Lays out a vertically scrollable, horizontally centred column of three resource texts above a
 * borderless close button, with the large margin dimension between items. UnsupportedObjectError
 * builds the column and gives each private piece its width fraction, while each piece picks its
 * own string and style. The only state is the scroll position, and clicks go straight to the
 * caller's onDismiss, so hiding the content is up to the caller.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
internal fun UnsupportedObjectError(
    onDismiss: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // Remembering the scroll state keeps the offset across recompositions instead of jumping back
    // to the top.
    val scrollState = rememberScrollState()
    // verticalScroll lets long texts on a short screen still be scrolled down to the close button.
    Column(
        modifier = modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.spacedBy(
            dimensionResource(R.dimen.all_large_margin)
        ),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // spacedBy adds gaps only between items, so the title's top padding is the only space
        // above it.
        UnsupportedObjectTitle(
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_extrawide_margin))
                .fillMaxWidth(0.9f)
        )
        // Fractions are of the column's width: on a 400 dp column the subtitle is 320 dp wide and
        // the close button 280 dp.
        UnsupportedObjectSubtitle(modifier = Modifier.fillMaxWidth(0.8f))
        UnsupportedObjectDetails(modifier = Modifier.fillMaxWidth(0.9f))
        UnsupportedObjectCloseButton(onClick = onDismiss, Modifier.fillMaxWidth(0.7f))
    }
}

@Composable
private fun UnsupportedObjectTitle(modifier: Modifier = Modifier) {
    // Text sizes come from the localTextStyle composition local, so they follow whatever value is
    // provided higher in the tree.
    Text(
        modifier = modifier,
        text = stringResource(R.string.ads_apply_adjustment_dialog_unsupported_object_title),
        style = localTextStyle.current.ads24,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun UnsupportedObjectSubtitle(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.ads_apply_adjustment_dialog_unsupported_object_subtitle),
        style = localTextStyle.current.ads16,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun UnsupportedObjectDetails(modifier: Modifier = Modifier) {
    Text(
        modifier = modifier,
        text = stringResource(R.string.ads_apply_adjustment_dialog_unsupported_object_details),
        style = localTextStyle.current.ads14,
        textAlign = TextAlign.Center,
    )
}

@Composable
private fun UnsupportedObjectCloseButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The transparent container leaves only the label visible. The label takes the surrounding
    // content colour, like the texts above, and the button keeps its click handling.
    Button(
        onClick = onClick,
        modifier = modifier,
        colors = ButtonDefaults.buttonColors(
            containerColor = Color.Transparent,
            contentColor = LocalContentColor.current
        )
    ) {
        // The label sets no colour of its own and takes the contentColor given in buttonColors
        // above.
        Text(
            text = stringResource(R.string.dialog_close)
        )
    }
}

@AllPreviews
@Composable
fun PreviewUnsupportedObject() {
    // The preview shows the layout inside OptimaTheme, and its dismiss lambda does nothing.
    OptimaTheme {
        UnsupportedObjectError(onDismiss = { })
    }
}
