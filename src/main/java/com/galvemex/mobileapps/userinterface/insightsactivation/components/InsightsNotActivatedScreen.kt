/*
 * Draws a full-screen column with a title, a centered description and a button that calls
 * onActivateInsightsClicked. Colors and text styles come from the LocalColors and LocalTextStyle
 * composition locals, and only the button's background uses the fixed brand color.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.Colors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Tells that Insights is not activated and offers to activate it.
 */
@Composable
fun InsightsNotActivatedScreen(onActivateInsightsClicked: () -> Unit) {
    // The background is applied before the padding, so the 24 dp inset keeps the color and only
    // pushes the content inward.
    Column(
        modifier = Modifier.fillMaxSize().background(LocalColors.current.background).padding(24.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp, Alignment.CenterVertically),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(stringResource(R.string.insightsnotactivated_title), style = LocalTextStyle.current.title)
        Text(
            stringResource(R.string.insightsnotactivated_description),
            style = LocalTextStyle.current.description,
            textAlign = TextAlign.Center,
        )
        // Only the container color is overridden. The other button colors stay at the Material 3
        // defaults.
        Button(
            onClick = onActivateInsightsClicked,
            colors = ButtonDefaults.buttonColors(containerColor = Colors.brandPrimaryColor),
            content = activateInsightsButtonContent,
        )
    }
}
