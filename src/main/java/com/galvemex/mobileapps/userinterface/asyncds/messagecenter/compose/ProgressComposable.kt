/*
 * Lays out a centered, vertically scrollable column that shows a title, a caller-supplied image
 * and a description, in that order. The public Progress composable sets the padding and spacing
 * from dimension resources and narrows its children by width fractions. The two private helpers
 * draw centered text, using styles read from the current localTextStyle.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.style.TextAlign
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun Progress(
    title: String,
    description: String,
    modifier: Modifier = Modifier,
    image: @Composable () -> Unit,
) {
    // Remembered so the scroll position survives recomposition.
    val state = rememberScrollState()
    // The caller's modifier is applied first, so scrolling and padding are added after it; because
    // the padding comes after verticalScroll, it scrolls along with the content.
    Column(
        modifier
            .verticalScroll(state)
            .padding(
                vertical = dimensionResource(id = R.dimen.all_extraextralarge_margin)
            ),
        verticalArrangement = Arrangement.spacedBy(dimensionResource(id = R.dimen.all_large_margin)),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The title takes 80% of the column width and the description 60%, so the description
        // wraps sooner.
        ProgressTitle(
            title = title,
            modifier = Modifier.fillMaxWidth(0.8f)
        )

        // The image slot gets the same large spacing above and below it as the texts.
        image()

        ProgressDescription(
            description = description,
            modifier = Modifier.fillMaxWidth(0.6f)
        )
    }
}

@Composable
private fun ProgressTitle(
    title: String,
    modifier: Modifier = Modifier,
) {
    // The style is read from the current composition value of localTextStyle, so it follows
    // whatever value is in effect at this point.
    Text(
        text = title,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads28,
    )
}

@Composable
private fun ProgressDescription(
    description: String,
    modifier: Modifier = Modifier,
) {
    Text(
        text = description,
        modifier = modifier,
        textAlign = TextAlign.Center,
        style = localTextStyle.current.ads16SecondaryExtraLineHeight
    )
}
