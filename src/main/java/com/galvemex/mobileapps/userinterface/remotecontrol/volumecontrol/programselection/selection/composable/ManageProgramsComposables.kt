/*
 * Shows a short description of managing programs above a full-width rounded button, and calls the
 * given callback when the button is tapped. The composable holds no state of its own. The carousel
 * in ProgramSelectionComposables places it under the carousel only while the centred card is the
 * manage-programs card.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.selection.composable

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun ManageProgramsButton(onClickOfManagePrograms: () -> Unit, modifier: Modifier = Modifier) {
    // The caller's modifier gets 24 dp of horizontal padding here. The same caller modifier is
    // also passed to the Button below, so anything the caller adds applies to both.
    Column(
        modifier = modifier
            .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(id = R.string.programdetails_manage_programs_description),
            style = localTextStyle.current.programDescription,
            textAlign = TextAlign.Start,
        )
        // A Spacer with 10 dp vertical padding and no content takes 20 dp of height, which is the
        // gap between the text and the button.
        Spacer(modifier = Modifier.padding(vertical = 10.dp))
        // The corner radius comes from a dimension resource, and the container color is the
        // theme's brand dark color read from localColors.
        Button(
            onClick = onClickOfManagePrograms,
            modifier = modifier.fillMaxWidth(), shape = RoundedCornerShape(dimensionResource(id = R.dimen.oval_radius_button)), colors = ButtonDefaults.buttonColors(
                containerColor = localColors.current.brandPrimaryDark,
            ),
        ) {
            // SpaceBetween puts the label at the start of the button and the arrow icon at the
            // end.
            Row(
                modifier = Modifier.fillMaxWidth(),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                Text(stringResource(id = R.string.programdetails_manage_programs)
                    ,  style = MaterialTheme.typography.labelLarge
                )
                // The icon reuses the label string as its content description, so a screen reader
                // announces the same words as the button text.
                Icon(
                    painterResource(R.drawable.setup_arrow_right),
                    contentDescription = stringResource(R.string.programdetails_manage_programs)
                )
            }
        }
    }
}
@Preview
@Composable
fun PreviewManageProgramsButton() {
    // Uses a no-op callback so the preview renders without any navigation.
    ManageProgramsButton(onClickOfManagePrograms = { })
}
