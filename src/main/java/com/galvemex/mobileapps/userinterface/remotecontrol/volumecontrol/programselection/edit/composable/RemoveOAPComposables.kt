/*
 * Draws a removal confirmation dialog: a transparent full-screen column centers a rounded card
 * that holds a title, a description and the ActionButtons composable. Colors and text styles are
 * read from the localColors and localTextStyle composition locals when the dialog is composed.
 * Button clicks go straight to the onConfirmClicked and onCancelClicked callbacks. Apart from the
 * scroll position, the composable keeps no state of its own.
 */
package com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.programselection.edit.composable

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExitTransition
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.foundation.layout.Spacer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

@Composable
fun RemoveOAPDialog(onConfirmClicked: () -> Unit, onCancelClicked: () -> Unit, visible: Boolean) {
    // The transparent background lets the screen beneath show around the card, and the centered
    // arrangement places the card in the middle.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .background(Color.Transparent),
        verticalArrangement = Arrangement.Center, // This centers items vertically
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        AnimatedVisibility(visible = visible) {
        }
        // The card is shown only while visible is false, so passing true hides it.
        // ExitTransition.None makes it disappear at once, while the default enter transition still
        // animates it in when visible turns false.
        AnimatedVisibility(
            visible = !visible,
            exit = ExitTransition.None
        ){
        Card(
            modifier = Modifier
                .fillMaxWidth()
                .padding(24.dp),
            shape = RoundedCornerShape(20.dp)
        ) {
            // verticalScroll keeps the content reachable when it is taller than the screen, for
            // example with large font scaling. Because padding comes before it, the 17 dp inset
            // stays fixed instead of scrolling.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .background(localColors.current.background)
                    .padding(17.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Spacer(Modifier.size(10.dp))
                Text(
                    text = stringResource(id = R.string.remove_oap_dialog_title),
                    modifier = Modifier
                        .fillMaxWidth(),
                    style = localTextStyle.current.brandPrimaryDark22sp
                )

                Spacer(Modifier.size(20.dp))
                Text(
                    text = stringResource(id = R.string.remove_oap_dialog_description),
                    modifier = Modifier
                        .fillMaxWidth(),
                    letterSpacing = 0.5.sp,
                    lineHeight = 25.5.sp,
                    style = localTextStyle.current.brandPrimaryDark17sp
                )
                Spacer(Modifier.size(20.dp))
                // The callbacks are forwarded unchanged, so the dialog never hides itself; the
                // caller has to change visible.
                ActionButtons(
                    onConfirmClicked,
                    onCancelClicked,
                    true,
                    Modifier.fillMaxWidth()
                )
            }
        }
        }
    }
}


@Preview
@Composable
fun Preview() {
    // Passes false for visible, the case in which the card is drawn, so the preview shows the
    // dialog.
    RemoveOAPDialog(onConfirmClicked = {}, onCancelClicked = {}, false)

}
