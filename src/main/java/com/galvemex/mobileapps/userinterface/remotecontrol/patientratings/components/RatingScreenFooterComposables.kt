/*
 * Resolves both string resources during composition and stacks the results in a Column that takes
 * the caller's modifier. The text appears only when a resource id is given, and the button fills
 * the column's width in the brand primary color.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.patientratings.components

import androidx.annotation.StringRes
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.galvemex.mobileapps.userinterface.common.composables.OptimaButton
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The bottom of a rating screen: an optional note above the full-width action button.
 */
@Composable
fun RatingScreenFooter(
    @StringRes descriptionResId: Int?,
    @StringRes buttonTextResId: Int,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        // A null id skips the Text, so the button sits at the top of the column.
        if (descriptionResId != null) {
            Text(stringResource(descriptionResId), style = localTextStyle.current.ratingDescription)
        }
        OptimaButton(stringResource(buttonTextResId), Colors.brandPrimaryColor, onClick, Modifier.fillMaxWidth())
    }
}
