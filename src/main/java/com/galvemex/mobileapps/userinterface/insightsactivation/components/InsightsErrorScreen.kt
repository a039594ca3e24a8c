/*
 * Renders a full-screen error state for the insights activation flow: an error icon, a title and a
 * message stacked in a centered column, with colors and text styles read from LocalColors and
 * LocalTextStyle. The two previews wrap it in OptimaTheme and pass short and long strings, so line
 * wrapping can be checked.
 */
package com.galvemex.mobileapps.userinterface.insightsactivation.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.designsystem.OptimaTheme
import com.galvemex.mobileapps.userinterface.designsystem.ThemePreviews
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

/**
 * Title and message are shown as given, not loaded from resources, so callers must pass text that
 * is already localized.
 */
@Composable
fun InsightsErrorScreen(
    title: String,
    message: String,
) {
    // fillMaxSize with Arrangement.Center keeps the group vertically centered at any screen
    // height; the background comes before the padding, so the 24dp side insets are painted too.
    Column(
        modifier =
            Modifier
                .fillMaxSize()
                .background(LocalColors.current.background)
                .padding(horizontal = 24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // With a null contentDescription, accessibility services skip the icon, and the title
        // carries the meaning.
        Image(
            painter = painterResource(R.drawable.error),
            contentDescription = null,
            modifier = Modifier.size(64.dp),
        )
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = title,
            style = LocalTextStyle.current.title,
        )
        // Unlike the title, the message sets TextAlign.Center, so its wrapped lines stay centered.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = message,
            style = LocalTextStyle.current.descriptionSmall,
            textAlign = TextAlign.Center,
        )
    }
}

@ThemePreviews
@Composable
fun PreviewInsightsErrorScreen() {
    OptimaTheme {
        InsightsErrorScreen(title = "Title", message = "Message")
    }
}

@ThemePreviews
@Composable
fun PreviewInsightsErrorScreenWithLongText() {
    OptimaTheme {
        // These strings are long enough to force wrapping on narrow previews.
        InsightsErrorScreen(
            title = "Title that is really quite long but actually even longer",
            message = "Message that is also really quite a bit longer than it could be",
        )
    }
}
