/*
 * Builds a reusable menu row for the design system. MenuButton lays out an optional leading icon,
 * a title that can carry a dot marker, an optional description and a trailing chevron, all on a
 * rounded background that calls onClick when tapped. Colors and text styles are read from the
 * localColors and localTextStyle composition locals during composition. The three previews render
 * the minimal, dotted and fully populated variants.
 */
package com.galvemex.mobileapps.userinterface.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.common.composables.TextWithDot
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.localTextStyle

/**
 * The default backgroundColor is read from localColors at composition time, so a caller can
 * override it for a single button.
 */
@Composable
fun MenuButton(
    title: String,
    onClick: () -> Unit,
    withDot: Boolean,
    modifier: Modifier = Modifier,
    description: String? = null,
    icon: ImageVector? = null,
    backgroundColor: Color = localColors.current.itemBackground,
) {
    val shape = RoundedCornerShape(dimensionResource(id = R.dimen.default_corner_radius))
    // Modifier order matters here. The background fills the full bounds, padding then insets
    // everything after it, and because clickable comes last only the area inside the 12dp padding
    // responds to taps.
    Row(
        modifier = modifier
            .background(backgroundColor, shape)
            .padding(12.dp)
            .clickable { onClick() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no icon, neither the icon nor its 12dp spacer is emitted, so the text column starts
        // right at the padding.
        icon?.let {
            Icon(
                imageVector = icon,
                contentDescription = null,
                tint = localColors.current.primaryText,
                modifier = Modifier.size(32.dp)
            )
            Spacer(modifier = Modifier.width(12.dp))
        }
        // The column takes 80% of the width the Row offers it after the icon; with 200dp left it
        // gets 160dp, which leaves room for the chevron.
        Column(
            modifier = Modifier.fillMaxWidth(0.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            TextWithDot(title, withDot, style = localTextStyle.current.buttonTitle)
            // The 8dp gap is added only together with a description, so a title-only button has no
            // extra space below the title.
            description?.let {
                Spacer(modifier = Modifier.height(8.dp))
                Text(
                    text = it,
                    style = localTextStyle.current.buttonDescription
                )
            }
        }
        // This weighted spacer absorbs whatever width is left and pushes the chevron to the end of
        // the row.
        Spacer(modifier = Modifier.weight(1f))
        // defaultMinSize keeps the chevron at least 18dp wide when it would otherwise be measured
        // narrower.
        Icon(
            ImageVector.vectorResource(R.drawable.chevron_right), null, tint = localColors.current.primaryText,
            modifier = Modifier.defaultMinSize(minWidth = 18.dp)
        )
    }
}

@Preview()
@Composable
fun MenuButtonPreview() {
    MenuButton(title = "Short title", onClick = {}, withDot = false)
}

@Preview()
@Composable
fun MenuButtonPreviewDot() {
    MenuButton(title = "Short title", onClick = {}, withDot = true)
}

/**
 * Sets every optional parameter, so the font scaling previews show the icon, title and description
 * together beside the chevron.
 */
@FontScalingPreviews
@Composable
fun MenuButtonPreviewFull() {
    val icon = ImageVector.vectorResource(R.drawable.faq_icon)
    MenuButton(
        title = "Short title",
        onClick = {},
        withDot = true,
        modifier = Modifier.Companion.fillMaxWidth(),
        description = "Info on this section goes here.",
        icon = icon
    )
}
