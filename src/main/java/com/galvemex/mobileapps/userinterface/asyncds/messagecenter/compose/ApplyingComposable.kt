/*
 * Shows a progress state built from two string resources and a spinner, all handed to Progress,
 * plus a preview that renders it inside OptimaTheme.
 */
package com.galvemex.mobileapps.userinterface.asyncds.messagecenter.compose

import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors

@Composable
fun Applying(modifier: Modifier = Modifier) {
    val subtitle = stringResource(R.string.ads_apply_adjustment_dialog_result_progress_subtitle)
    val text = stringResource(R.string.ads_apply_adjustment_dialog_result_progress_text)
    // The spinner goes in as the trailing content lambda, so Progress decides where it is placed.
    Progress(subtitle, text, modifier) {
        ApplyingProgressIndicator()
    }
}

@Composable
internal fun ApplyingProgressIndicator(modifier: Modifier = Modifier) {
    // Size comes from a dimension resource and colour from LocalColors, read from the nearest
    // provider at this point in the tree.
    CircularProgressIndicator(
        modifier = modifier.size(dimensionResource(R.dimen.large_drawable_size)),
        color = LocalColors.current.brandPrimary
    )
}

@AllPreviews
@Composable
fun PreviewApplying() {
    OptimaTheme {
        Applying()
    }
}
