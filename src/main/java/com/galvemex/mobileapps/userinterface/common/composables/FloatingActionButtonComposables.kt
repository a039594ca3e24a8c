/*
 * Draws a round, tappable icon button with a short caption underneath, plus a preview of it on a
 * white background. The caller passes a drawable id and a string id, and that one string becomes
 * both the icon's content description and the visible caption. Colors left null fall back to
 * values from LocalColors. A disabled button fades as a whole and ignores taps.
 */
package com.galvemex.mobileapps.userinterface.common.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.galvemex.mobileapps.userinterface.R
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalColors
import com.galvemex.mobileapps.userinterface.remotecontrol.volumecontrol.tutorial.LocalTextStyle

@Composable
fun FloatingActionButton(
    icon: Int,
    label: Int,
    modifier: Modifier = Modifier,
    backgroundColor: Color? = null,
    iconColor: Color? = null,
    enabled: Boolean = true,
    onClick: () -> Unit
) {
    // A null argument takes the color from the composition local, so callers only pass colors they
    // want to override.
    val background = backgroundColor ?: LocalColors.current.background
    val iconTint = iconColor ?: LocalColors.current.brandPrimaryDark

    // Alpha applies to the whole column, so icon and caption fade together when disabled while the
    // layout stays the same.
    Column(
        modifier = modifier.alpha(if (enabled) 1f else 0.38f),
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The Surface takes the click, so onClick only runs when enabled is true.
        Surface(
            onClick = onClick,
            enabled = enabled,
            shape = CircleShape,
            shadowElevation = 2.dp,
            color = background
        ) {
            // The 40dp box minus 10dp padding on each side leaves 20dp for the glyph. The border
            // comes before the padding, so it sits on the outer edge.
            Icon(
                painter = painterResource(icon),
                contentDescription = stringResource(label),
                tint = iconTint,
                modifier = Modifier
                    .size(40.dp)
                    .border(width = 0.5.dp, color = Color.White, shape = CircleShape)
                    .padding(10.dp)
            )
        }
        Spacer(Modifier.size(5.dp))
        // The explicit fontSize takes precedence over the size carried by the style.
        Text(
            overflow = TextOverflow.Ellipsis, // shows "..." when the text does not fit
            text = stringResource(label),
            fontSize = 11.nonScaledSp,
            style = LocalTextStyle.current.brandPrimaryDark13sp,
            maxLines = 2,
            // the label is hidden from accessibility services; the icon already carries it as content description
            modifier = Modifier.semantics { invisibleToUser() }
        )
    }
}

@Preview
@Composable
fun FloatingActionButtonPreview() {
    Box(modifier = Modifier.background(Color.White)) {
        // The trailing lambda is onClick.
        FloatingActionButton(icon = R.drawable.feedback_positive, label = R.string.rating_button) {}
    }
}
