/*
 * Draws a dialog card that stacks a bold title, a body paragraph and a full-width OK button, plus
 * a preview of it inside OptimaTheme. The composable holds no state: its only behaviour is the
 * dismissAction the caller passes in, which the button calls on click. Colours and text styles are
 * read from the localColors and localTextStyle composition locals, so they depend on what the
 * surrounding composition provides.
 */
package com.galvemex.mobileapps.userinterface.common.prs

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.AllPreviews
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun PRSDialogComposable(dismissAction: () -> Unit) {
    // Background is applied before padding, so the rounded card also covers the padded area; one
    // margin dimension sets both the corner radius and the inner padding, and alpha 0.9 lets
    // content behind the card show through slightly.
    Column(
        modifier = Modifier
            .background(
                color = localColors.current.background.copy(alpha = 0.9f),
                shape = RoundedCornerShape(dimensionResource(R.dimen.all_medium_margin))
            )
            .padding(dimensionResource(R.dimen.all_medium_margin)),
        Arrangement.Top,
        Alignment.Start,
    ) {
        Text(
            stringResource(R.string.prs_dialog_title),
            style = localTextStyle.current.brandPrimaryDark13spBold,
        )

        // The body reuses the 13sp style but overrides its line height to 18sp, and its top
        // padding spaces it away from the title.
        Text(
            stringResource(R.string.prs_dialog_text),
            modifier = Modifier
                .padding(top = dimensionResource(R.dimen.all_medium_margin)),
            style = localTextStyle.current.brandPrimaryDark13sp.copy(
                lineHeight = 18.sp
            )
        )
        // textButtonColors would leave the container transparent by default, so the blue container
        // is set explicitly; fillMaxWidth(1f) stretches the button across the card's content
        // width.
        Button(
            onClick = dismissAction,
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = dimensionResource(R.dimen.all_medium_margin)),
            colors = ButtonDefaults.textButtonColors(containerColor = Colors.brandAccessibleBlue)
        ) {
            // The label colour is fixed to white instead of taken from the theme, so it contrasts
            // with the blue container.
            Text(
                stringResource(R.string.all_ok),
                color = Color.White,
            )
        }
    }
}

/**
 * The preview passes a no-op lambda because no dismiss handling is needed to render.
 */
@AllPreviews
@Composable
fun PRSDialogComposablePreview() {
    OptimaTheme {
        PRSDialogComposable(
            {}
        )
    }

}
